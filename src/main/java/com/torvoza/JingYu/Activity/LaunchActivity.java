/*
 * Splash screen that decides, after two seconds, where the app starts. If the stored JYUser is not
 * marked logged in, the user goes to JYLoginActivity. Otherwise the bound printer list is fetched;
 * a non-empty list is stored in MainApplication.printList before HomeActivity opens. An empty
 * reply shows the code-binding dialog, and a successful bind fetches the list again, so the screen
 * loops until a printer is bound. Network failures only show a message and leave the user on this
 * screen.
 */
package com.torvoza.JingYu.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;

import com.torvoza.Base.Activity.BasicActivity;
import com.torvoza.JingYu.Bean.JYPrintListBean;
import com.torvoza.JingYu.Bean.JYUser;
import com.torvoza.JingYu.Utils.CodeInputDialogHandler;
import com.torvoza.New.MainApplication;
import com.torvoza.New.activity.HomeActivity;
import com.torvoza.New.api.ApiServiceSupport;
import com.torvoza.New.api.WrapperCallback;
import com.torvoza.Tools.ASManager;
import com.jingyu.print.R;

import retrofit2.Response;

public class LaunchActivity extends BasicActivity {

    private CodeInputDialogHandler dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launch);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkActiveState();
            }
        }, 2000);
    }

    private void checkActiveState(){
        JYUser user = ASManager.getASObject(JYUser.class);
        if(user.isLogin){
            getPrintList();
        }else{
            startActivity(new Intent(this, JYLoginActivity.class));
            finish();
        }
    }

    private void getPrintList(){
        ApiServiceSupport.getInstance().getUserAction().yjGetBindList().enqueue(new WrapperCallback<JYPrintListBean>() {
            @Override
            public void onHttpFailed(String message) {
                showMessage(message);
            }

            @Override
            public void onSuccess(JYPrintListBean bean, Response response) {
                // A missing level anywhere in the reply counts as no printers bound. That sends
                // the user to the binding dialog rather than to HomeActivity.
                if(bean == null || bean.data == null || bean.data.list == null || bean.data.list.size() == 0){
                    showBindDialog();
                }else{
                    MainApplication.printList = bean.data.list;
                    startActivity(new Intent(LaunchActivity.this, HomeActivity.class));
                    finish();
                }
            }

            @Override
            public void onFailed(String message) {
                showMessage(message);
            }
        });
    }

    private void showBindDialog(){
        // The dialog is built once and reused, so repeated empty replies and scan results all act
        // on the same instance.
        if(dialog == null){
            dialog = new CodeInputDialogHandler(this, new CodeInputDialogHandler.CodeInputDialogCallBack() {
                @Override
                public void bindCodeSuccess() {
                    // Dismisses, then fetches again: the new list decides whether to move on or to
                    // show the dialog once more.
                    dialog.dismiss();
                    getPrintList();
                }
            });
        }
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards a scan result to the dialog, or an empty string when SCAN_RESULT is absent.
        // The dialog is made again when this screen was recreated while the scanner was open.
        if( requestCode == CodeInputDialogHandler.ScanCode && resultCode == RESULT_OK){
            showBindDialog();
            dialog.setCode(data.getExtras().getString("SCAN_RESULT", ""));
        }
    }
}
