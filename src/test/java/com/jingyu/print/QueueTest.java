/*
 * Follows copies added to the queue from the print screen into JYQueueActivity. Rows can be
 * deleted until printing starts, each copy is sent only after the previous one has had time to
 * print, and backing out mid-run asks first. Time moves only when the test idles the main looper,
 * so the queue's timers fire exactly as the clock is advanced. The second test checks that
 * recreating the queue screen leaves no pending send.
 */
package com.jingyu.print;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.*;
import com.torvoza.JingYu.Activity.JYQueueActivity;
import com.torvoza.New.*;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import standin.PrinterStandIn;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Queued copies go out one by one, each once the printer is idle. */
public class QueueTest extends AppTestSupport {

    /**
     * Runs main-looper tasks due within the given seconds of simulated time; 0 runs only what is
     * already due.
     */
    private static void idle(long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Asks the adapter for a fresh row view, so the row reflects the adapter's current state
     * rather than a laid-out child.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Clicks, runs what the click posted, then requires this exact latest toast.
     */
    private static void click(Activity a, int id, String toast) {
        a.findViewById(id).performClick();
        idle(0);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sendsEachCopyOnceThePrinterIsIdle() throws Exception {
        PrinterStandIn printer = signInWithPrinter("13930001101");
        Activity home = home();
        connectPrinter(home);
        home.findViewById(R.id.btn_dayin).performClick();
        Activity screen = next(home);
        ((EditText) screen.findViewById(R.id.amount_fenshu).findViewById(R.id.amount_et)).setText("3");
        click(screen, R.id.queue, "已加入队列");
        home.findViewById(R.id.btn_quene).performClick();
        Activity queue = next(home);
        ListView list = queue.findViewById(R.id.listView);
        // Copies set to 3 give three rows. Deleting the third leaves two, and before start, two
        // seconds pass with no job sent.
        assertEquals(3, list.getCount());
        row(list, 2).findViewById(R.id.delete).performClick();
        assertEquals(2, list.getCount());
        idle(2);
        assertEquals(0, printer.jobs().size());

        // Within a second of start, the first copy goes out as two jobs, and the delete buttons
        // hide while printing runs.
        click(queue, R.id.right, "开始打印");
        idle(1);
        assertEquals(2, printer.jobs().size()); // 1130 mm at 1 inch/s: 44.5 s
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.delete).getVisibility());
        // A second start while running only reports that printing has already begun.
        click(queue, R.id.right, "已开始打印");
        // The next copy waits for the first to finish. At 41 s nothing new has gone out; by 47 s
        // both of its jobs have, matching 1130 mm at 25.4 mm/s, or about 44.5 s.
        idle(40);
        assertEquals(2, printer.jobs().size());
        idle(6);
        assertEquals(4, printer.jobs().size());
        assertEquals(1, list.getCount());

        queue.findViewById(R.id.back).performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("正在打印，是否退出?", ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        // The negative button keeps the screen open and the queue running; after 50 more seconds
        // the list is empty.
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle(50);
        assertEquals(0, list.getCount());
        // With nothing queued, start reports an empty queue, and back then closes the screen
        // without asking.
        click(queue, R.id.right, "当前队列为空");
        queue.findViewById(R.id.back).performClick();
        assertTrue(queue.isFinishing());
    }

    @Test
    public void aRecreatedScreenLeavesNoTimerBehind() throws Exception {
        PrinterStandIn printer = signInWithPrinter("13930001102");
        Activity home = home();
        connectPrinter(home);
        home.findViewById(R.id.btn_dayin).performClick();
        click(next(home), R.id.queue, "已加入队列");
        home.findViewById(R.id.btn_quene).performClick();
        // Built from the started intent through an ActivityController, so the same screen can be
        // recreated.
        ActivityController<JYQueueActivity> queue = Robolectric.buildActivity(JYQueueActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        click(queue.get(), R.id.right, "开始打印");
        queue.recreate(); // the phone turns before the first job goes out
        // Five seconds covers when the first job would have been sent, yet the printer receives
        // none.
        idle(5);
        assertEquals(0, printer.jobs().size());
    }
}
