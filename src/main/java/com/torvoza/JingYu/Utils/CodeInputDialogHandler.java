/*
 * Shows a dialog where the user types or scans a code, then sends it to the yjBindMachine request.
 * Both constructors build an AlertDialog over the dialog_code_input layout and bind inputEt and
 * the click handlers to it; the second one also lets the back key cancel. Scanning checks the
 * camera permission and starts CaptureActivity with request code ScanCode, so the host activity
 * must read that result itself and hand the text back through setCode. Confirming trims the input,
 * rejects empty text with a message, and calls bindCodeSuccess only after a successful request;
 * failures show their reason on the activity.
 */
package com.torvoza.JingYu.Utils;

import android.Manifest;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvoza.Base.Activity.BasicActivity;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.api.BaseBean;
import com.torvoza.New.api.WrapperCallback;
import com.jingyu.print.R;
import com.king.zxing.CaptureActivity;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Response;

public class CodeInputDialogHandler {

    private AlertDialog mDialog;
    @BindView(R.id.inputEt)
    public EditText inputEt;
    private View dialogView;

    /**
     * Request code given to EasyPermissions when asking for the camera permission.
     */
    private static final int RC_CAMERA = 1000;
    /**
     * startActivityForResult uses this value, so a host must compare activity results against it;
     * it is public and mutable.
     */
    public static int ScanCode = 3;

    private BasicActivity activity;
    private CodeInputDialogCallBack callBack;

    public interface CodeInputDialogCallBack {
        void bindCodeSuccess();
    }


    public CodeInputDialogHandler(BasicActivity bas, CodeInputDialogCallBack callBack) {
        this.callBack = callBack;
        activity = bas;
        mDialog = new AlertDialog.Builder(bas).create();
        // A ColorDrawable with no color set is transparent, so it replaces the default dialog
        // background and only the inflated layout is visible.
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        mDialog.setCancelable(false);
        mDialog.setCanceledOnTouchOutside(false);
        dialogView = View.inflate(bas, R.layout.dialog_code_input, null);
        mDialog.setView(dialogView);
        // Binding must follow inflation because it looks up views inside dialogView; until it
        // runs, inputEt is null.
        ButterKnife.bind(this, dialogView);
    }

    public CodeInputDialogHandler(BasicActivity bas,boolean canCancel, CodeInputDialogCallBack callBack) {
        this.callBack = callBack;
        activity = bas;
        mDialog = new AlertDialog.Builder(bas).create();
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable());
        mDialog.setCancelable(canCancel);
        mDialog.setCanceledOnTouchOutside(false);
        dialogView = View.inflate(bas, R.layout.dialog_code_input, null);
        mDialog.setView(dialogView);
        ButterKnife.bind(this, dialogView);
    }


    public void show(){
        mDialog.show();
    }

    public void dismiss(){
        if (mDialog.isShowing())
            mDialog.dismiss();
    }

    @OnClick(R.id.scanIv)
    public void barcodeScan() {
        String[] params = new String[]{Manifest.permission.CAMERA};
        if (EasyPermissions.hasPermissions(activity, params)) {
            toScan();
        } else {
            // Without the permission no scan starts here, and the permission result is delivered
            // to the activity, not to this handler.
            EasyPermissions.requestPermissions(activity, "扫码需要相机权限", RC_CAMERA, params);
        }
    }
    private void toScan() {
        Intent intent = new Intent(activity, CaptureActivity.class);
        activity.startActivityForResult(intent, ScanCode);
    }

    @OnClick(R.id.confirmTv)
    public void addCode() {
        String code = inputEt.getText().toString().trim();
        // trim() never returns null, so only the length check matters; input made only of spaces
        // counts as empty.
        if (code == null || code.length() == 0) {
            activity.showMessage("请输入编码");
        } else {
            bindCode(code);
        }
    }

    public void setCode(String codeStr){
        inputEt.setText(codeStr);
    }

    private void bindCode(String code) {
        // The request runs asynchronously, and the dialog stays open on success, so dismissing it
        // is left to the callback.
        ApiServiceSupport.getInstance().getUserAction().yjBindMachine(code).enqueue(new WrapperCallback<BaseBean>() {
            @Override
            public void onHttpFailed(String reason) {
                activity.showMessage(reason);
            }

            @Override
            public void onSuccess(BaseBean baseBean, Response response) {
                if(callBack!=null)
                    callBack.bindCodeSuccess();
            }

            @Override
            public void onFailed(String reason) {
                activity.showMessage(reason);
            }
        });
    }



}
