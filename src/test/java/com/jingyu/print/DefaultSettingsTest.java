/*
 * Drives SettingDefaultActivity: the paper-width edit screen's input checks, the six switches and
 * the border picker, and logout. After back is pressed, it checks that the choices reached the
 * shared ViewConfig and PrintModel.dataStr. Later assertions read state left by earlier clicks in
 * the same test, so the order of steps inside each test matters.
 */
package com.jingyu.print;

import android.app.Activity;
import android.os.Looper;
import android.widget.*;
import com.torvoza.JingYu.Activity.JYLoginActivity;
import com.torvoza.JingYu.Bean.JYUser;
import com.torvoza.New.*;
import com.torvoza.New.Model.*;
import com.torvoza.New.activity.*;
import com.torvoza.Tools.ASManager;
import java.util.Arrays;
import org.junit.Test;
import org.robolectric.shadows.*;
import standin.PrinterStandIn;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Default values, switches and border; back rebuilds config and preview; logout. */
public class DefaultSettingsTest extends AppTestSupport {

    /**
     * Reads a view's current text by id; the cast throws if the id belongs to something other than
     * a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void paperWidthIsCheckedAndApplied() throws Exception {
        // The home screen is started and its queued main-looper work is run before the settings
        // screen opens.
        start(HomeActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        Activity settings = start(SettingDefaultActivity.class);
        settings.findViewById(R.id.layout_zhikuan).performClick();
        Activity edit = next(settings);
        EditText value = edit.findViewById(R.id.value);
        // Each pair is an input and the toast expected after save: empty text is refused as not a
        // number, 96 and 6x as out of range, and 30 is accepted. Because the accepted value comes
        // last, the edit screen is finishing once the loop ends.
        for (String[] in : new String[][] {{"", "请输入正确的数字"}, {"96", "请输入范围内的数字"}, {"6x", "请输入范围内的数字"}, {"30", "保存成功"}}) {
            value.setText(in[0]);
            edit.findViewById(R.id.save).performClick();
            assertEquals(in[1], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(edit.isFinishing());
        // Pressing back on settings is what the next asserts depend on. A freshly started settings
        // screen then shows 30mm, pagerWith is 30, and the print data carries a 30 mm size.
        settings.findViewById(R.id.back).performClick();
        assertEquals("30mm", text(start(SettingDefaultActivity.class), R.id.zhikuan));
        assertEquals(30, ViewConfigManager.getInstance(app).getViewConfig().pagerWith);
        assertTrue(PrintModel.dataStr.contains("SIZE 30 mm,1100 mm"));
    }

    @Test
    public void switchesAndBorderApply() throws Exception {
        PrinterStandIn printer = signInWithPrinter("13930001201");
        connectPrinter(home());
        Activity settings = start(SettingDefaultActivity.class);
        // auto layout is on in a new app
        assertTrue(((CompoundButton) settings.findViewById(R.id.switch_zidongpaiban)).isChecked());
        // Each of the six switches is clicked once. With the printer connected, the printer's
        // command list, read as text, must begin with the cutter setting.
        for (int id : new int[] {R.id.switch_canjian, R.id.switch_fenggexian, R.id.switch_yanwei, R.id.switch_xianshi,
                R.id.switch_dibu, R.id.switch_logo}) {
            settings.findViewById(id).performClick();
        }
        assertTrue(printer.commands().toString().startsWith("[SET CUTTER 1, OFFSET -40"));
        settings.findViewById(R.id.layout_huabianyangshi).performClick();
        // Picks index 3 in the border dialog, which the label then shows as type 3.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("类型：3", text(settings, R.id.huabianyangshi));

        settings.findViewById(R.id.back).performClick();
        ViewConfig c = ViewConfigManager.getInstance(app).getViewConfig();
        // Arrays.asList boxes each field, and equals checks type as well as value, so yanwei must
        // be the Integer 1 while the others are Booleans.
        assertEquals(Arrays.asList(true, 1, false, false, false, 3), Arrays.asList(c.cutline, c.yanwei, c.luokuan, c.luokuan_position, c.logo, c.huabian));
        // The chosen border shows up in the print data as the file name HB3.BMP.
        assertTrue(PrintModel.dataStr.contains("\"HB3.BMP\""));
    }

    @Test
    public void logoutSignsOutAndOpensLogin() throws Exception {
        signIn("13930001202");
        start(SettingDefaultActivity.class).findViewById(R.id.logout_btn).performClick();
        // Logout leaves the saved user signed out, and the login screen is the next one started
        // from the current activity.
        assertFalse(ASManager.getASObject(JYUser.class).isLogin);
        assertEquals(JYLoginActivity.class, next(MainApplication.currentActivity).getClass());
    }
}
