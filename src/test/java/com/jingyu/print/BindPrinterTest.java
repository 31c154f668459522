/*
 * Tests the printer binding dialog from two entry points: right after login on JYLoginActivity,
 * and on DeviceListActivity for a user already signed in. Codes come either from a scan result fed
 * back to the login activity or from typing. Each test checks the server's record of bound numbers
 * and what the dialog and screens do after the reply.
 */
package com.jingyu.print;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.king.zxing.CaptureActivity;
import com.torvoza.JingYu.Activity.DeviceListActivity;
import com.torvoza.JingYu.Activity.JYLoginActivity;
import com.torvoza.JingYu.Utils.CodeInputDialogHandler;
import com.torvoza.New.activity.HomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Binding a printer in the CodeInputDialogHandler dialog, by scan or by typing. */
public class BindPrinterTest extends AppTestSupport {

    private static Dialog bindDialog() throws Exception {
        // Polls until the newest dialog holds the code field, because it can appear only after a
        // reply has been handled.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.inputEt) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedCodeBindsAfterSignInAndGoesHome() throws Exception {
        JYLoginActivity login = start(JYLoginActivity.class);
        ((TextView) login.findViewById(R.id.phoneEt)).setText("13910000011");
        login.findViewById(R.id.countdownTv).performClick();
        // The toast confirms the send reply arrived, so codeFor below reads a code the server has
        // issued.
        waitForToast("验证码已发送");
        ((TextView) login.findViewById(R.id.codeEt)).setText(server.codeFor("13910000011"));
        login.findViewById(R.id.loginTv).performClick();
        Dialog dialog = bindDialog();

        click(dialog, R.id.scanIv);
        IntentForResult scan = shadowOf(login).getNextStartedActivityForResult();
        // receiveResult below delivers the scan for this same request, and the dialog's field must
        // then show the scanned number.
        assertEquals(CodeInputDialogHandler.ScanCode, scan.requestCode);
        assertEquals(CaptureActivity.class, next(login).getClass());
        shadowOf(login).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra(CaptureActivity.SCAN_RESULT, PRINTER_NUMBER));
        assertEquals(PRINTER_NUMBER, ((TextView) dialog.findViewById(R.id.inputEt)).getText().toString());

        click(dialog, R.id.confirmTv);
        // peekNextStartedActivity leaves the intent queued, so next below can still open it.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals("[JY0001]", server.boundNumbers("13910000011").toString());
        assertFalse(dialog.isShowing());
        assertEquals(HomeActivity.class, next(login).getClass());
    }

    @Test
    public void blankAndUnknownCodesAreRefusedTypedCodeBinds() throws Exception {
        signIn("13910000012");
        DeviceListActivity list = start(DeviceListActivity.class);
        Dialog dialog = bindDialog();
        TextView input = dialog.findViewById(R.id.inputEt);
        // Whitespace alone counts as blank and is refused without a server call, so the toast is
        // read at once.
        input.setText("  ");
        click(dialog, R.id.confirmTv);
        assertEquals("请输入编码", ShadowToast.getTextOfLatestToast());
        input.setText("JY9999");
        click(dialog, R.id.confirmTv);
        waitForToast("未知的打印机编号");
        // An unknown number leaves the dialog open and binds nothing.
        assertTrue(dialog.isShowing());
        assertTrue(server.boundNumbers("13910000012").isEmpty());

        input.setText("JY0003");
        click(dialog, R.id.confirmTv);
        waitForToast("添加成功");
        assertFalse(dialog.isShowing());
        assertEquals("[JY0003]", server.boundNumbers("13910000012").toString());
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        // The list updates asynchronously after binding, so its row count is polled.
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
    }
}
