package com.cpic.team.basetools.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.cpic.team.basetools.model.LogoutEvent;
import com.cpic.team.basetools.utils.ProgressDialogHandle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Stand-in for the base screen of the com.cpic.team.basetools library, which no registry serves.
 * onCreate runs the screen's steps in the order their bodies need: intent data, layout, views,
 * data, listeners. Every screen is registered with EventBus here, unless it registered itself,
 * and unregistered when it is destroyed. A LogoutEvent closes the screen.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = ProgressDialogHandle.getProgressDialog(this, null);
        getIntentData(savedInstanceState);
        loadXml();
        initView();
        initData();
        registerListener();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract void getIntentData(Bundle savedInstanceState);

    protected abstract void loadXml();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void registerListener();

    public void showShortToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showFailedToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
