package com.cpic.team.basetools.utils;

import android.content.Context;

/**
 * Stand-in for the com.cpic.team.basetools library's app helper: keeps the application context.
 */
public class AppUtils {

    public static Context context;

    public static void init(Context context) {
        AppUtils.context = context;
    }
}
