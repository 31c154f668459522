/*
 * Base class for the Robolectric tests. Before each test it resets static and singleton state,
 * starts the test server once, points HttpUtil at it and grants runtime permissions. The helpers
 * drive the app as a user would: signing in and binding a printer through the API client's
 * blocking calls, starting and following activities, and polling the main looper until a server
 * reply has been handled. waitUntil is how tests wait for network results; the rest runs
 * synchronously on the main looper.
 */
package com.jingyu.print;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvoza.JingYu.Bean.JYUser;
import com.torvoza.JingYu.Utils.StringUtils;
import com.torvoza.New.MainApplication;
import com.torvoza.New.Model.Global;
import com.torvoza.New.Model.PrintModel;
import com.torvoza.New.Model.ViewConfigManager;
import com.torvoza.New.PrintManager;
import com.torvoza.New.activity.HomeActivity;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.database.DatabaseHelper;
import com.torvoza.Tools.ASManager;
import com.torvoza.Tools.HttpUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.PrinterStandIn;
import standin.ServerStandIn;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test on a fresh app: the server stand-in on 127.0.0.1 with the app's server setting
 * pointed at it, the app's singletons and statics back at their start values, and the permissions
 * that a user grants.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestSupport {

    protected static final String PRINTER_NUMBER = StandInDevices.PRINTER_NUMBER;
    protected static final String PRINTER_MAC = StandInDevices.PRINTER_MAC;

    /**
     * Created by the first test and kept for all later tests in the same JVM; the tests use
     * different phone numbers.
     */
    protected static ServerStandIn server;
    protected Application app;

    @Before
    public void freshApp() throws Exception {
        if (server == null) {
            server = new ServerStandIn(0).start();
        }
        // Set before every test because HttpUtil reads the property on each request.
        System.setProperty(HttpUtil.SERVER_SETTING, server.address());
        // These names must match the private statics of these classes. A rename there makes
        // setStatic throw NoSuchFieldException, and every test then fails in setup.
        setStatic(ApiServiceSupport.class, "instance", null);
        setStatic(PrintManager.class, "mInstance", null);
        setStatic(ViewConfigManager.class, "mInstance", null);
        setStatic(DatabaseHelper.class, "instance", null);
        // Clearing the default bus drops subscribers that activities of earlier tests registered.
        setStatic(EventBus.class, "defaultInstance", null);
        // mkdirs makes the database folder exist, and delete removes the file a previous test left
        // there.
        new File(DatabaseHelper.DATABASE_PATH).getParentFile().mkdirs();
        new File(DatabaseHelper.DATABASE_PATH).delete();
        PrintManager.isConnect = false;
        PrintModel.printQueue.clear();
        // These values must match the field start values in Global and be updated along with them.
        Global.speed = "1";
        Global.density = "4";
        Global.fenshu = 1;
        Global.isHeng = false;
        Global.calculateType = 2;
        Global.speedPositon = null;
        Global.densityPosition = null;
        MainApplication.printList = null;
        app = RuntimeEnvironment.getApplication();
        // The user's phone has Bluetooth on.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * getDeclaredField finds only fields declared on cls itself, and passing null as the target
     * works only for static fields.
     */
    private static void setStatic(Class<?> cls, String name, Object value) throws Exception {
        Field field = cls.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds, waiting for replies from the server. */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        // Polls for at most 10 s, idling the main looper before each check so callbacks posted
        // from network threads run. Between checks it sleeps 20 ms of real time.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in 10 s");
    }

    protected static void waitForToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the newest toast is compared, so the awaited text must differ from the
                // toast shown before the step, or the wait ends at once.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Signs the phone in through the app's own API calls, reading the code the server sent. */
    protected static String signIn(String phone) throws Exception {
        long timestamp = System.currentTimeMillis() / 1000;
        // The signature is StringUtils.md5 of the phone, the seconds timestamp and the fixed
        // string, concatenated in that order.
        String sign = StringUtils.md5(phone + timestamp + "SIGN_SALT_PLACEHOLDER");
        ApiServiceSupport.getInstance().getUserAction().yjSendCode(phone, timestamp, sign).execute();
        String token = ApiServiceSupport.getInstance().getUserAction()
                .yjlogin(phone, server.codeFor(phone)).execute().body().data.token;
        // Saving the user through ASManager stores the token in the preferences entry the app
        // keeps for its signed-in user.
        JYUser user = ASManager.getASObject(JYUser.class);
        user.isLogin = true;
        user.token = token;
        ASManager.saveObject(user);
        return token;
    }

    /** Binds a printer known to the server to the signed-in user. */
    protected static void bind(String number) throws Exception {
        ApiServiceSupport.getInstance().getUserAction().yjBindMachine(number).execute();
    }

    /** Signs the phone in with the printer bound, its list loaded as after sign-in, and paired. */
    protected static PrinterStandIn signInWithPrinter(String phone) throws Exception {
        signIn(phone);
        bind(PRINTER_NUMBER);
        MainApplication.printList = ApiServiceSupport.getInstance().getUserAction().yjGetBindList().execute().body().data.list;
        return StandInDevices.pairPrinter(PRINTER_MAC);
    }

    /** Connects the first paired printer, as a tap on it in the printer list does. */
    protected static void connectPrinter(Context context) {
        PrintManager.getInstance(context).showblueboothlist();
        PrintManager.getInstance(context).connectBt(1, 0);
    }

    protected static HomeActivity home() {
        HomeActivity home = start(HomeActivity.class);
        // The extra idle runs work the activity posted during setup before the caller inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The preview's elements in order: characters, B border, C cut line, T tail, L logo. */
    protected static String preview(HomeActivity home) {
        ViewGroup page = home.findViewById(R.id.packed);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < page.getChildCount(); i++) {
            View v = page.getChildAt(i);
            // Example: a TextView A, then an ImageView with a drawable, then an ImageView with no
            // drawable and a gray ColorDrawable background give ABL. Every non-text child must be
            // an ImageView, since that cast comes before the background checks.
            if (v instanceof TextView) s.append(((TextView) v).getText());
            else if (((ImageView) v).getDrawable() != null) s.append('B');
            else if (!(v.getBackground() instanceof ColorDrawable)) s.append('T');
            else s.append(((ColorDrawable) v.getBackground()).getColor() == Color.GRAY ? 'L' : 'C');
        }
        return s.toString();
    }

    protected static ViewGroup.MarginLayoutParams at(HomeActivity home, int i) {
        return (ViewGroup.MarginLayoutParams) ((ViewGroup) home.findViewById(R.id.packed)).getChildAt(i).getLayoutParams();
    }

    /** Lays a list out so that its rows exist. */
    protected static RecyclerView list(Activity a, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = a.findViewById(id);
        // Measuring and then laying out at 480 by 3000 px makes the RecyclerView bind rows for the
        // items that fit that height; without it the list has no child rows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 3000);
        return list;
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Opens the screen that the activity started last, as Android would. */
    protected static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent from the queue, so a second call sees the
        // following start.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            fail(from.getClass().getSimpleName() + " started no screen");
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The intent is passed on so its extras reach the new activity.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
