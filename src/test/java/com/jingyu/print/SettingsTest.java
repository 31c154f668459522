package com.jingyu.print;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;
import com.torvoza.JingYu.Activity.JYLoginActivity;
import com.torvoza.JingYu.Bean.JYUser;
import com.torvoza.New.activity.*;
import com.torvoza.Tools.ASManager;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Settings (version, help and about pages, logout) and the web page. */
public class SettingsTest extends AppTestSupport {

    @Test
    public void showsPagesAndLogsOut() throws Exception {
        signIn("13930001301");
        Activity home = start(HomeActivity.class);
        home.findViewById(R.id.btn_shezhi).performClick();
        Activity settings = next(home);
        assertEquals("1.0", ((TextView) settings.findViewById(R.id.version)).getText().toString());
        // Clicks are made only after the dialog shown on opening has closed.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        settings.findViewById(R.id.about).performClick();
        // About is checked only through the url extra of its intent. Help is started as a real
        // activity to read the URL its WebView loaded.
        assertEquals(server.address() + "/page/about.html", shadowOf(settings).getNextStartedActivity().getStringExtra("url"));
        settings.findViewById(R.id.help).performClick();
        Activity web = next(settings);
        assertEquals(server.address() + "/page/help.html", shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        settings.findViewById(R.id.logout).performClick();
        JYUser user = ASManager.getASObject(JYUser.class);
        // Logout leaves the token empty rather than null, so isEmpty can be called.
        assertTrue(!user.isLogin && user.token.isEmpty());
        assertEquals(JYLoginActivity.class, next(home).getClass());
        // All three screens are finishing, so logout closes the whole stack, not just settings.
        assertTrue(home.isFinishing() && settings.isFinishing() && web.isFinishing());
    }

    @Test
    public void webPageBackAndPayment() throws Exception {
        String help = server.address() + "/page/help.html";
        Activity web = Robolectric.buildActivity(WebActivity.class, new Intent(app, WebActivity.class).putExtra("url", help)).setup().get();
        WebView view = web.findViewById(R.id.webview);
        ShadowWebView shadow = shadowOf(view);
        assertEquals(help, shadow.getLastLoadedUrl());
        // History is filled by hand with help, then about, so the current page is about and back
        // has a page to return to.
        shadow.pushEntryToHistory(help);
        shadow.pushEntryToHistory(server.address() + "/page/about.html"); // the user followed a link
        // A volume key is not back and must leave the page open.
        web.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        assertFalse(web.isFinishing());
        // With history present, back goes to the previous page instead of finishing.
        web.findViewById(R.id.back).performClick();
        assertEquals(help, view.getUrl());
        assertFalse(web.isFinishing());

        String pay = "weixin://wap/pay?prepayid=1";
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(view, pay));
        Intent outside = shadowOf(web).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + pay, outside.getAction() + " " + outside.getDataString());
        // Now at the first history entry, back finishes the page.
        web.findViewById(R.id.back).performClick();
        assertTrue(web.isFinishing());
    }
}
