/*
 * Print settings shared process-wide through mutable static fields. The preference-backed fields
 * are read once when Global first loads, which needs MainApplication.context set, and later
 * preference changes reach them only by assignment.
 */
package com.torvoza.New.Model;

import android.preference.PreferenceManager;

import com.torvoza.New.MainApplication;

public class Global {

    public static String speedPositon;
    public static String densityPosition;

    public static int MAIN_VIEW_HEIGHT = 0;

    public static int fenshu = 1;
    /**
     * 2 when zidongpaiban is true, which is its default; otherwise 1.
     */
    public static int calculateType = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getBoolean("zidongpaiban", true) ? 2 : 1;

    public static Boolean isHeng = false;


    public static String speed = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getInt("dayinsudu", 1) + "";
    public static String density = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getInt("dayinnongdu", 4) + "";
}
