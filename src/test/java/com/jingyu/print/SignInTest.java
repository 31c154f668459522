/*
 * Drives SMS sign-in on JYLoginActivity against the test server. Requesting a code starts a 60 s
 * countdown during which the button cannot be clicked. Logging in saves a signed-in JYUser with a
 * 32-character token. The next screen depends on bound printers: the bind dialog when there are
 * none, HomeActivity when there are. An empty phone or code is refused with a toast, and no dialog
 * is shown.
 */
package com.jingyu.print;

import android.os.Looper;
import android.widget.TextView;

import com.torvoza.JingYu.Activity.JYLoginActivity;
import com.torvoza.JingYu.Bean.JYUser;
import com.torvoza.New.MainApplication;
import com.torvoza.New.activity.HomeActivity;
import com.torvoza.Tools.ASManager;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** SMS sign-in on JYLoginActivity. */
public class SignInTest extends AppTestSupport {

    /**
     * The screen under test, set at the start of each test; view and click both read from it.
     */
    private JYLoginActivity login;

    private TextView view(int id) {
        return login.findViewById(id);
    }

    /**
     * Drains the main looper after the click, so posted work such as toasts has run before the
     * test checks.
     */
    private void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeCountdownThenLoginWithoutPrintersAsksToBind() throws Exception {
        login = start(JYLoginActivity.class);
        view(R.id.phoneEt).setText("13910000001");
        click(R.id.countdownTv);
        waitForToast("验证码已发送");
        // The countdown starts at 60 and the button stays unclickable. Idling 60 s brings back the
        // resend text and clickability.
        assertEquals("60秒后可重发", view(R.id.countdownTv).getText().toString());
        assertFalse(view(R.id.countdownTv).isClickable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", view(R.id.countdownTv).getText().toString());
        assertTrue(view(R.id.countdownTv).isClickable());

        // The code is taken from the test server for the same phone.
        view(R.id.codeEt).setText(server.codeFor("13910000001"));
        click(R.id.loginTv);
        // Without bound printers, login ends at the bind dialog, recognised by its inputEt field.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.inputEt) != null);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        JYUser user = ASManager.getASObject(JYUser.class);
        assertTrue(user.isLogin);
        assertEquals(32, user.token.length());
    }

    @Test
    public void loginWithBoundPrinterGoesHome() throws Exception {
        // The phone is signed in and a printer bound first; then a blank JYUser is saved, so the
        // login screen opens signed out while the binding remains.
        signIn("13910000002");
        bind(PRINTER_NUMBER);
        ASManager.saveObject(new JYUser());
        login = start(JYLoginActivity.class);
        view(R.id.phoneEt).setText("13910000002");
        click(R.id.countdownTv);
        waitForToast("验证码已发送");
        view(R.id.codeEt).setText(server.codeFor("13910000002"));
        click(R.id.loginTv);
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class, next(login).getClass());
        assertTrue(login.isFinishing());
        // After login, printList holds the bound printer's MAC.
        assertEquals(PRINTER_MAC, MainApplication.printList.get(0).mac);
    }

    @Test
    public void emptyPhoneOrCodeIsRefused() throws Exception {
        login = start(JYLoginActivity.class);
        // Without a phone number, both the code button and login refuse with the phone toast.
        click(R.id.countdownTv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Reset, so the next assertion reads the login button's own toast, not the one from the
        // code button.
        ShadowToast.reset();
        click(R.id.loginTv);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        view(R.id.phoneEt).setText("13910000003");
        click(R.id.loginTv);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        // No dialog appears in any of the refused cases.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
