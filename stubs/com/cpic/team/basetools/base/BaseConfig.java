package com.cpic.team.basetools.base;

import android.content.Context;

/**
 * Stand-in for the com.cpic.team.basetools library's settings: keeps what the app hands it.
 */
public class BaseConfig {

    public static Context context;
    public static String themeColor;
    public static boolean debug;

    public static void init(Context context, String themeColor, boolean debug) {
        BaseConfig.context = context;
        BaseConfig.themeColor = themeColor;
        BaseConfig.debug = debug;
    }
}
