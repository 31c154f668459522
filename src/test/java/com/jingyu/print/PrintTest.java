/*
 * Covers the print screen opened from the home screen's print button. With no printer connected,
 * start, blank feed and queue each refuse with a toast. Once connected, start sends the job built
 * from the home config with the chosen speed, density and copies, then a separate 70 by 30 mm feed
 * job, and records the config in the ConfigHosData history table. The printer field records every
 * job it receives.
 */
package com.jingyu.print;

import android.app.Activity;
import android.widget.EditText;
import com.torvoza.New.*;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.database.*;
import java.util.*;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import standin.PrinterStandIn;
import standin.PrinterStandIn.Job;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Start sends the home screen's job as shown, then a blank feed. */
public class PrintTest extends AppTestSupport {

    /**
     * Set by printScreen, which each test calls first.
     */
    private PrinterStandIn printer;

    private Activity printScreen(String phone) throws Exception {
        printer = signInWithPrinter(phone);
        Activity home = home();
        home.findViewById(R.id.btn_dayin).performClick();
        return next(home);
    }

    private static EditText amount(Activity a, int id) {
        return a.findViewById(id).findViewById(R.id.amount_et);
    }

    /**
     * True when the job's commands, joined as one string, contain the text and the job carries
     * exactly that copy count.
     */
    private static boolean has(Job job, String text, int copies) {
        return job.commands.toString().contains(text) && job.copies == copies;
    }

    private List<ConfigHosData> history() throws Exception {
        return DatabaseHelper.getHelper(app).getConfigHosDao().queryForAll();
    }

    @Test
    public void printsAsShownOnceConnected() throws Exception {
        Activity screen = printScreen("13930001001");
        // The toast is reset before each click, so the toast read always belongs to that button.
        for (int id : new int[] {R.id.start, R.id.empty, R.id.queue}) {
            ShadowToast.reset();
            screen.findViewById(id).performClick();
            assertEquals("打印机未连接", ShadowToast.getTextOfLatestToast());
        }
        assertTrue(printer.commands().isEmpty());

        connectPrinter(screen);
        amount(screen, R.id.amount_sudu).setText("3");
        // Density typed as 12 goes out as DENSITY 10, so the screen caps it.
        amount(screen, R.id.amount_nongdu).setText("12");
        // After one reduce and one increase, the job carries 2 copies.
        screen.findViewById(R.id.amount_fenshu).findViewById(R.id.reduce_btn).performClick();
        screen.findViewById(R.id.amount_fenshu).findViewById(R.id.increase_btn).performClick();
        screen.findViewById(R.id.start).performClick();

        List<Job> jobs = printer.jobs();
        // There are two jobs: the page at 95 by 1100 mm, then the 70 by 30 mm feed.
        assertEquals(2, jobs.size());
        assertTrue(jobs.get(0).commands.containsAll(Arrays.asList("SPEED 3", "DENSITY 10", "SIZE 95 mm,1100 mm")));
        assertTrue(has(jobs.get(0), ",\"示\"", 2));
        assertTrue(has(jobs.get(1), "SIZE 70 mm,30 mm", 1));
        assertEquals("开始打印", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertTrue(history().get(0).getMainText().startsWith("示例/"));
    }

    @Test
    public void feedsBlankAndPrintsTwoSheets() throws Exception {
        // Set before printScreen opens the home screen, so the layout has two sheets.
        ViewConfigManager.getInstance(app).getViewConfig().mainText_2 = "福满门";
        Activity screen = printScreen("13930001002");
        connectPrinter(screen);
        // The blank feed on its own is one job.
        screen.findViewById(R.id.empty).performClick();
        assertEquals(1, printer.jobs().size());
        amount(screen, R.id.amount_fenshu).setText("2");
        screen.findViewById(R.id.start).performClick();

        List<Job> jobs = printer.jobs();
        // Job 0 is the earlier manual feed. Start then adds the second sheet, a feed, the first
        // sheet and a feed, each at one copy even though copies was set to 2, which the toast
        // reports.
        assertEquals(5, jobs.size());
        for (int i = 0; i < 5; i += 2) {
            assertTrue(has(jobs.get(i), "SIZE 70 mm,30 mm", 1));
        }
        assertTrue(has(jobs.get(1), ",\"福\"", 1) && has(jobs.get(3), ",\"示\"", 1));
        assertEquals("开始打印，双联立即打印只能打印一份", ShadowToast.getTextOfLatestToast());
        assertEquals("福满门", history().get(0).getMainText_2());
    }
}
