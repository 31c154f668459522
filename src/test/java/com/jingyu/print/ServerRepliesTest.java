/*
 * Checks how WrapperCallback reports server trouble. A request the test server does not serve
 * reaches onHttpFailed with the request-error text. A refused connection shows the unknown-error
 * toast on the login screen. A saved token the server rejects signs the user out and opens
 * JYLoginActivity.
 */
package com.jingyu.print;

import android.widget.TextView;

import com.torvoza.JingYu.Activity.DeviceListActivity;
import com.torvoza.JingYu.Activity.JYLoginActivity;
import com.torvoza.JingYu.Bean.JYUser;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.api.BooleanBaseBean;
import com.torvoza.New.api.WrapperCallback;
import com.torvoza.Tools.ASManager;
import com.torvoza.Tools.HttpUtil;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;

import static org.junit.Assert.*;

/** WrapperCallback turns HTTP errors into the api_* messages and code -1 into a sign-out. */
public class ServerRepliesTest extends AppTestSupport {

    @Test
    public void unservedMethodShowsRequestError() throws Exception {
        // Each callback appends to seen, so the single entry shows which of the three paths ran.
        List<String> seen = new ArrayList<>();
        ApiServiceSupport.getInstance().getUserAction().getLoginCode("13910000031", "1")
                .enqueue(new WrapperCallback<BooleanBaseBean>() {
                    public void onSuccess(BooleanBaseBean bean, Response response) { seen.add("ok"); }
                    public void onFailed(String msg) { seen.add("failed " + msg); }
                    public void onHttpFailed(String msg) { seen.add(msg); }
                });
        waitUntil(() -> !seen.isEmpty());
        // Only onHttpFailed adds the bare message; success would add ok, and onFailed adds a
        // prefix.
        assertEquals("[请求错误]", seen.toString());
    }

    @Test
    public void deadServerShowsUnknownError() throws Exception {
        // Binding port 0 takes a free port, and closing it at once leaves a port that refuses
        // connections.
        ServerSocket closed = new ServerSocket(0);
        closed.close();
        // The app is pointed at that port through HttpUtil.SERVER_SETTING before the login screen
        // starts.
        System.setProperty(HttpUtil.SERVER_SETTING, "http://127.0.0.1:" + closed.getLocalPort());
        JYLoginActivity login = start(JYLoginActivity.class);
        ((TextView) login.findViewById(R.id.phoneEt)).setText("13910000032");
        login.findViewById(R.id.countdownTv).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // A refused connection is none of the failures WrapperCallback names, so it reads api_unknow.
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
        // No dialog is left showing after the failed request.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void unknownTokenSignsOutAndOpensLogin() throws Exception {
        // A signed-in user with a token the server does not know is saved before the screen
        // starts, so the device list's request is made with it.
        JYUser user = new JYUser();
        user.isLogin = true;
        user.token = "expired";
        ASManager.saveObject(user);
        DeviceListActivity list = start(DeviceListActivity.class);
        waitForToast("登录已失效，请重新登录");
        assertFalse(ASManager.getASObject(JYUser.class).isLogin);
        assertEquals(JYLoginActivity.class, next(list).getClass());
        assertTrue(list.isFinishing());
    }
}
