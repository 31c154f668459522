package com.torvoza.New;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.torvoza.JingYu.Bean.JYPrintListBean;
import com.torvoza.Tools.ASManager;
import com.cpic.team.basetools.base.BaseConfig;
import com.cpic.team.basetools.utils.AppUtils;

import java.util.List;

/**
 * Holds app-wide statics. context is set in onCreate, so static initializers that read it, such as
 * those in Global, must run only after onCreate.
 */
public class MainApplication extends Application {

    public static MainApplication myApplication;

    public static Activity currentActivity;

    public static List<JYPrintListBean.PrintList> printList;

    public static Context context;
    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        BaseConfig.init(context,"#557cff",false);
        AppUtils.init(getApplicationContext());
        ASManager.setContext(this);
        myApplication = this;
    }
}
