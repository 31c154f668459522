/*
 * Base activity that gives each screen one loading dialog and ties the screen to the EventBus.
 * onCreate builds the dialog and registers, and onDestroy dismisses the dialog and unregisters.
 * While the screen is registered, any JYUserChangeEvent closes it.
 */
package com.torvoza.Base.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.torvoza.JingYu.Bean.JYUserChangeEvent;
import com.cpic.team.basetools.utils.ProgressDialogHandle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base of the sign-in and device screens: messages, a loading dialog, and closing when the user
 * signs out (JYUserChangeEvent).
 */
public class BasicActivity extends AppCompatActivity {

    /**
     * Created in onCreate, so onCreate must have run before showLoadingDialog or
     * dismissLoadingDialog is called.
     */
    private Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = ProgressDialogHandle.getProgressDialog(this, null);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissLoadingDialog();
        EventBus.getDefault().unregister(this);
    }

    public void showMessage(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    public void showLoadingDialog() {
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        // The isShowing check lets this run when nothing is shown, which onDestroy relies on every
        // time a screen closes.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * No thread mode is given, so EventBus uses its default, and finish runs on the thread that
     * posted the event.
     */
    @Subscribe
    public void onEventMainThread(JYUserChangeEvent event) {
        finish();
    }
}
