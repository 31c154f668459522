/*
 * Checks LaunchActivity's routing after its 2 s delay. Signed out goes to login; signed in with a
 * bound printer fills printList and goes home; signed in without printers shows the bind dialog.
 * The last test also recreates the splash while the scanner is open and checks that the scanned
 * code still lands in the dialog's input field.
 */
package com.jingyu.print;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.king.zxing.CaptureActivity;

import com.torvoza.JingYu.Activity.JYLoginActivity;
import com.torvoza.JingYu.Activity.LaunchActivity;
import com.torvoza.New.MainApplication;
import com.torvoza.New.activity.HomeActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The splash routes by sign-in state and bound printers after 2 s. */
public class SplashTest extends AppTestSupport {

    @Test
    public void loggedOutGoesToLogin() throws Exception {
        Activity splash = start(LaunchActivity.class);
        // At 1.9 s, just under the delay, nothing has started yet. Another 0.2 s passes 2 s and
        // starts login, finishing the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(JYLoginActivity.class, next(splash).getClass());
        assertEquals(true, splash.isFinishing());
    }

    @Test
    public void loggedInWithPrintersGoesHome() throws Exception {
        signIn("13800000001");
        bind(PRINTER_NUMBER);
        final Activity splash = start(LaunchActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The home route is not started right at the delay, so the test polls for the started
        // activity.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shadowOf(splash).peekNextStartedActivity() != null;
            }
        });
        assertEquals(PRINTER_MAC, MainApplication.printList.get(0).mac);
        assertEquals(HomeActivity.class, next(splash).getClass());
    }

    @Test
    public void loggedInWithoutPrintersAsksToBind() throws Exception {
        signIn("13800000002");
        // Built through an ActivityController, so the same screen can be recreated later.
        ActivityController<LaunchActivity> splash = Robolectric.buildActivity(LaunchActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing();
            }
        });
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.inputEt));

        // The phone turns while the scanner is open: the code comes back to a new splash screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.scanIv).performClick();
        // The scan intent is taken before recreate, so its result can be delivered to the new
        // instance.
        Intent scan = shadowOf(splash.get()).getNextStartedActivityForResult().intent;
        splash.recreate();
        // The result carries the printer number under CaptureActivity.SCAN_RESULT with RESULT_OK.
        shadowOf(splash.get()).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(CaptureActivity.SCAN_RESULT, PRINTER_NUMBER));
        TextView code = ShadowDialog.getLatestDialog().findViewById(R.id.inputEt);
        // After recreation, the latest dialog's input field shows the scanned number.
        assertEquals(PRINTER_NUMBER, code.getText().toString());
    }
}
