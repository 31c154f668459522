package com.cpic.team.basetools.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.cpic.team.basetools.utils.ProgressDialogHandle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

/**
 * Stand-in for the base screen of the com.cpic.team.basetools library, which no registry serves.
 * onCreate runs the screen's steps in the order their bodies need: intent data, layout, views,
 * data, listeners. A screen with @Subscribe methods is registered with EventBus here, unless it
 * registered itself, and unregistered when it is destroyed.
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
            try {
                EventBus.getDefault().register(this);
            } catch (EventBusException e) {
                // No @Subscribe methods: nothing to deliver to this screen.
            }
        }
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
