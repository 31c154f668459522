package com.jingyu.print;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.torvoza.Tools.HttpUtil;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.ServerStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does: the server stand-in on 127.0.0.1 with the app's server setting
 * pointed at it, a printer the server knows paired with the printer stand-in at its far end, then
 * the manifest's launcher activity; lets the splash run and prints the screen
 * that the app went on to, with the texts on it. Run: mvn -q test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        ServerStandIn server = new ServerStandIn(0).start();
        System.setProperty(HttpUtil.SERVER_SETTING, server.address());
        StandInDevices.pairPrinter(StandInDevices.PRINTER_MAC);
        try {
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
            Class<? extends Activity> launcherClass = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
            Activity splash = Robolectric.buildActivity(launcherClass, launch).setup().get();
            System.out.println("started: " + launcherClass.getSimpleName());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next == null) {
                System.out.println("the app stayed on " + launcherClass.getSimpleName());
                return;
            }
            Class<? extends Activity> nextClass = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(nextClass, next).setup().get();
            System.out.println("went on to: " + nextClass.getSimpleName());
            printTexts(screen.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof EditText) {
            System.out.println("  [" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
