/*
 * Sets up static state at startup that other classes read directly. The application context goes
 * into a static field, shared helpers are initialized with it, and this instance is stored as
 * myApplication. Lifecycle callbacks track the foreground activity. These fields are valid only
 * after onCreate has run.
 */
package com.torvoza.New;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.torvoza.JingYu.Bean.JYPrintListBean;
import com.torvoza.Tools.ASManager;
import com.cpic.team.basetools.base.BaseConfig;
import com.cpic.team.basetools.utils.AppUtils;

import java.util.List;

public class MainApplication extends Application {

    public static MainApplication myApplication;

    public static Activity currentActivity;

    /**
     * Devices whose mac appears here are the only ones PrintManager lists; while it is null, none
     * are listed.
     */
    public static List<JYPrintListBean.PrintList> printList;

    public static Context context;
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because Global's static initializers read this field, so Global must not
        // load before this line.
        context = getApplicationContext();
        BaseConfig.init(context,"#557cff",false);
        AppUtils.init(getApplicationContext());
        ASManager.setContext(this);
        myApplication = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // Holds the last resumed activity; it is not cleared on pause or destroy.
                currentActivity = activity;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}
