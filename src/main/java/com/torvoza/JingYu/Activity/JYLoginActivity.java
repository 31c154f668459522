/*
 * Signs a user in by phone number and SMS code, and sends that code on request. A successful login
 * saves the token into the stored JYUser object and then fetches the bound printers. The app opens
 * the home screen only when at least one printer is bound; otherwise it shows the code-input
 * dialog, and a successful bind fetches the list again. ButterKnife wires the two clickable views
 * to login and getCode.
 */
package com.torvoza.JingYu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torvoza.Base.Activity.BasicActivity;
import com.torvoza.JingYu.Bean.JYLoginBean;
import com.torvoza.JingYu.Bean.JYPrintListBean;
import com.torvoza.JingYu.Bean.JYUser;
import com.torvoza.JingYu.Bean.JYUserChangeEvent;
import com.torvoza.JingYu.Utils.CodeInputDialogHandler;
import com.torvoza.JingYu.Utils.CountDownTimerUtils;
import com.torvoza.JingYu.Utils.StringUtils;
import com.torvoza.New.MainApplication;
import com.torvoza.New.activity.HomeActivity;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.api.BaseBean;
import com.torvoza.New.api.WrapperCallback;
import com.torvoza.Tools.ASManager;
import com.jingyu.print.R;

import retrofit2.Response;

public class JYLoginActivity extends BasicActivity {

    @BindView(R.id.phoneEt)
    EditText phoneEt;
    @BindView(R.id.codeEt)
    EditText codeEt;
    @BindView(R.id.countdownTv)
    TextView countdownTv;
    private CodeInputDialogHandler dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jylogin);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.loginTv)
    public void login() {
        String phone = phoneEt.getText().toString();
        if(phone == null || phone.length() == 0) {
            showMessage("请输入手机号");
            return;
        }
        String code = codeEt.getText().toString();
        // Both fields must be non-empty, and the phone is checked first; only the first missing
        // field's message is shown.
        if(code == null || code.length() == 0) {
            showMessage("请输入验证码");
            return;
        }

        showLoadingDialog();
        ApiServiceSupport.getInstance().getUserAction().yjlogin(phone, code)
                .enqueue(new WrapperCallback<JYLoginBean>() {
            @Override
            public void onHttpFailed(String msg) {
                dismissLoadingDialog();
                showMessage(msg);
            }

            @Override
            public void onSuccess(JYLoginBean jyLoginBean, Response response) {
                // The existing stored JYUser is updated in place, not replaced, so its other saved
                // fields keep their values.
                JYUser jyUser = ASManager.getASObject(JYUser.class);
                jyUser.isLogin = true;
                jyUser.token = jyLoginBean.data.token;
                ASManager.saveObject(jyUser);

                // The loading dialog is not dismissed here; it stays shown until getPrintList's
                // callback dismisses it.
                getPrintList();
            }

            @Override
            public void onFailed(String msg) {
                dismissLoadingDialog();
                showMessage(msg);
            }
        });

    }

    @OnClick(R.id.countdownTv)
    public void getCode() {
        String phone = phoneEt.getText().toString();
        if(phone == null || phone.length() == 0) {
            showMessage("请输入手机号");
            return;
        }
        showLoadingDialog();
        // The timestamp is in whole seconds, and the same value is both sent and included in the
        // signature, so the two must come from this one variable.
        long timestamp = System.currentTimeMillis() / 1000;
        String sign = phone + timestamp + "SIGN_SALT_PLACEHOLDER";
        // The signature is the lowercase hex MD5 of phone, timestamp and a fixed suffix,
        // concatenated in that order.
        sign = StringUtils.md5(sign).toLowerCase();
        ApiServiceSupport.getInstance().getUserAction().yjSendCode(phone, timestamp, sign).enqueue(new
                WrapperCallback<BaseBean>() {
            @Override
            public void onHttpFailed(String msg) {
                showMessage(msg);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(BaseBean baseBean, Response response) {
                showMessage(baseBean.msg);
                // The countdown starts only after the server confirms the send, and it runs on
                // countdownTv, the same view that triggers getCode.
                CountDownTimerUtils timerUtils = new CountDownTimerUtils(countdownTv, 60, 1);
                timerUtils.start();
                dismissLoadingDialog();
            }

            @Override
            public void onFailed(String msg) {
                showMessage(msg);
                dismissLoadingDialog();
            }
        });
    }

    private void getPrintList() {
        showLoadingDialog();
        ApiServiceSupport.getInstance().getUserAction().yjGetBindList()
                .enqueue(new WrapperCallback<JYPrintListBean>() {
            @Override
            public void onHttpFailed(String msg) {
                showMessage(msg);
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(JYPrintListBean jyPrintListBean, Response response) {
                dismissLoadingDialog();
                // An empty, null or missing list keeps the user on the login screen with the bind
                // dialog open, so the home screen is reached only with at least one bound printer.
                if (jyPrintListBean == null || jyPrintListBean.data == null || jyPrintListBean.data.list == null
                        || jyPrintListBean.data.list.size() == 0) {
                    showBindDialog();
                } else {
                    MainApplication.printList = jyPrintListBean.data.list;
                    // finish removes the login screen so that back from the home screen does not
                    // return to it.
                    startActivity(new Intent(JYLoginActivity.this, HomeActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailed(String msg) {
                showMessage(msg);
                dismissLoadingDialog();
            }
        });
    }

    private void showBindDialog() {
        if (dialog == null) {
            // This dialog is built without the extra flag used on the device list, and it reloads
            // the list on success without showing a message.
            dialog = new CodeInputDialogHandler(this, new CodeInputDialogHandler.CodeInputDialogCallBack() {
                @Override
                public void bindCodeSuccess() {
                    dialog.dismiss();
                    getPrintList();
                }
            });
        }
        dialog.show();
    }

    @Override
    public void onEventMainThread(JYUserChangeEvent event) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CodeInputDialogHandler.ScanCode) {
            if (resultCode == RESULT_OK) {
                Bundle b = data.getExtras();
                showBindDialog();
                // A scanned result is put into the same lazily created dialog; a missing
                // SCAN_RESULT extra gives an empty code.
                dialog.setCode(b.getString("SCAN_RESULT", ""));
            }
        }
    }
}
