/*
 * Robolectric tests that drive the login and register fragments of ApisTabActivity against the
 * test server, waiting on toasts for server replies. Each step clicks a view in whichever fragment
 * the container shows. It then idles the main looper so fragment changes and posted callbacks have
 * run before the next lookup.
 */
package com.jingyu.print;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.torvoza.Account.Fragment.LoginFragment;
import com.torvoza.Account.Fragment.RegisterFragment;
import com.torvoza.Base.Activity.ApisTabActivity;
import com.torvoza.New.activity.HomeActivity;
import com.torvoza.Tools.HttpUtil;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Account login and registration against the account handler. */
public class AccountTest extends AppTestSupport {

    private ApisTabActivity tabs;

    private Fragment shown() {
        // Idling first commits pending fragment transactions, so the lookup sees the page a click
        // just switched to.
        shadowOf(Looper.getMainLooper()).idle();
        return tabs.getSupportFragmentManager().findFragmentById(R.id.fragmentGrounp);
    }

    private TextView view(int id) {
        return shown().getView().findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Registers the account on the register page; its reply goes back to login 2 s later. */
    private void register(String account, String pass) throws Exception {
        click(R.id.regTv2);
        view(R.id.accountEt).setText(account);
        view(R.id.pasEt).setText(pass);
        // The validation field must be filled; the last test leaves it empty and is refused.
        view(R.id.validEt).setText("1234");
        click(R.id.regTv);
        waitForToast("注册成功");
    }

    /** Types the account into the login page. */
    private void type(String account, String pass) {
        view(R.id.accountEt).setText(account);
        view(R.id.pasEt).setText(pass);
    }

    @Test
    public void registerThenLoginIsRemembered() throws Exception {
        tabs = start(ApisTabActivity.class);
        register("13910000041", "pw41");
        // Idling 1900 ms and then 100 ms more on the paused main-looper clock pins the switch back
        // to login between 1.9 s and 2 s after the registration toast.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertTrue(shown() instanceof RegisterFragment);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(shown() instanceof LoginFragment);

        type("13910000041", "pw41");
        click(R.id.loginTv);
        waitForToast("登录成功");
        assertEquals(HomeActivity.class, next(tabs).getClass());
        assertTrue(tabs.isFinishing());

        // A new activity instance shows the account and password of the last successful login, so
        // they outlive the finished screen.
        tabs = start(ApisTabActivity.class);
        assertEquals("13910000041", view(R.id.accountEt).getText().toString());
        assertEquals("pw41", view(R.id.pasEt).getText().toString());
    }

    /** Waits until the account handler has answered every request and the answers are handled. */
    private static void awaitReplies() throws Exception {
        // Reads the private client of HttpUtil by reflection. Once its dispatcher has no running
        // calls, the idle runs the replies HttpUtil posted to the main looper.
        Field field = HttpUtil.class.getDeclaredField("client");
        field.setAccessible(true);
        OkHttpClient client = (OkHttpClient) field.get(null);
        waitUntil(() -> client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aLoginReplyToAClosedScreenIsDropped() throws Exception {
        ActivityController<ApisTabActivity> screen = Robolectric.buildActivity(ApisTabActivity.class).setup();
        tabs = screen.get();
        register("13910000043", "pw43");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        type("13910000043", "pw43");
        // There is no idle after this click, so the request is still in flight when the screen is
        // destroyed.
        view(R.id.loginTv).performClick();
        screen.pause().stop().destroy(); // the user leaves before the reply
        awaitReplies();
        assertNull(shadowOf(tabs).getNextStartedActivity());
    }

    @Test
    public void incompleteOrWrongInputIsRefused() throws Exception {
        tabs = start(ApisTabActivity.class);
        view(R.id.accountEt).setText("13910000042");
        // With no password the refusal comes without a server call, so the toast is read at once.
        // The wrong password needs the reply and is waited for.
        click(R.id.loginTv);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());

        view(R.id.pasEt).setText("wrong");
        click(R.id.loginTv);
        waitForToast("用户名或密码错误");

        click(R.id.regTv2);
        view(R.id.accountEt).setText("13910000042");
        view(R.id.pasEt).setText("pw42");
        click(R.id.regTv);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
    }
}
