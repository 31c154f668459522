/*
 * Holds layout settings such as pagerWith and pagerHeight, text height, spacing, huabian, and the
 * luokuan and logo options. Fields start at built-in defaults. The constructor overwrites most of
 * them with the stored preference of the same name, while mainText, mainText_2, textW and
 * textWdigital keep their defaults. A new instance therefore reflects the preferences at the time
 * it is built. Both getters convert against Global.MAIN_VIEW_HEIGHT, which must be set to a
 * positive view height before they are called.
 */
package com.torvoza.New.Model;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * 各种配置信息
 */

public class ViewConfig {
    private float viewScale;
    private int viewWith;
    public String mainText_2 = "";
    public String mainText = "示例/使用原装耗材*享受保修服务/科技";


    public int pagerWith = 95;
    public int pagerHeight = 1100;
    public int textH = 60;
    /**
     * Both widths are computed during field initialization from the default textH of 60 (60 × 0.6
     * = 36, 60 × 0.85 = 51). This happens before the constructor loads the textH preference, so
     * neither width follows a stored textH.
     */
    public int textWdigital = (int)(textH*SingleTextModel.DIGTAL_W_H_SCALE);
    public int textW = (int)(textH*SingleTextModel.TEXT_W_H_SCALE);
    public int shangkong = 10;
    public int xiakong = 90;
    public int hengpian = 0;
    public int shupian = 0;
    public int marginText = 0;
    public int huabian  = 1;
    public int huabianMargin  = 2;
    public boolean reverse  = true;
    public boolean cutline  = false;
    public int yanwei  = 0;
    public float DoubleTextScale = 0.6f;
    public float ThreeTextScale = 0.4f;
    public boolean luokuan = true;
    public int luokuanshupian = -15;
    public String luokuan_name = "示例科技";
    public String luokuan_phone = "13600000000";
    public String luokuan_etc1 = "";
    public String luokuan_etc2 = "";
    public boolean luokuan_position = true;     //false 右边    true左边
    public boolean logo = true;
    public int logoshupiann = 5;

    public int text_ttf = 1;

    /**
     * Each key must have been stored with the type read here, since SharedPreferences getters
     * throw ClassCastException on a type mismatch. A missing key keeps the field's default.
     */
    public ViewConfig(Context context){
        pagerWith = PreferenceManager.getDefaultSharedPreferences(context).getInt("pagerWith", pagerWith);
        pagerHeight = PreferenceManager.getDefaultSharedPreferences(context).getInt("pagerHeight", pagerHeight);
        textH = PreferenceManager.getDefaultSharedPreferences(context).getInt("textH", textH);
        shangkong = PreferenceManager.getDefaultSharedPreferences(context).getInt("shangkong", shangkong);
        xiakong = PreferenceManager.getDefaultSharedPreferences(context).getInt("xiakong", xiakong);
        hengpian = PreferenceManager.getDefaultSharedPreferences(context).getInt("hengpian", hengpian);
        shupian = PreferenceManager.getDefaultSharedPreferences(context).getInt("shupian", shupian);
        marginText = PreferenceManager.getDefaultSharedPreferences(context).getInt("marginText", marginText);
        huabian = PreferenceManager.getDefaultSharedPreferences(context).getInt("huabian", huabian);
        huabianMargin = PreferenceManager.getDefaultSharedPreferences(context).getInt("huabianMargin", huabianMargin);
        reverse = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("reverse", reverse);
        cutline = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("cutline", cutline);
        yanwei = PreferenceManager.getDefaultSharedPreferences(context).getInt("yanwei", yanwei);
        luokuan = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("luokuan", luokuan);
        luokuanshupian = PreferenceManager.getDefaultSharedPreferences(context).getInt("luokuanshupian", luokuanshupian);
        luokuan_name = PreferenceManager.getDefaultSharedPreferences(context).getString("luokuan_name", luokuan_name);
        luokuan_phone = PreferenceManager.getDefaultSharedPreferences(context).getString("luokuan_phone", luokuan_phone);
        luokuan_etc1 = PreferenceManager.getDefaultSharedPreferences(context).getString("luokuan_etc1", luokuan_etc1);
        luokuan_etc2 = PreferenceManager.getDefaultSharedPreferences(context).getString("luokuan_etc2", luokuan_etc2);
        DoubleTextScale = PreferenceManager.getDefaultSharedPreferences(context).getFloat("DoubleTextScale", DoubleTextScale);
        ThreeTextScale = PreferenceManager.getDefaultSharedPreferences(context).getFloat("ThreeTextScale", ThreeTextScale);
        text_ttf = PreferenceManager.getDefaultSharedPreferences(context).getInt("text_ttf", text_ttf);

        luokuan_position = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("luokuan_position", luokuan_position);
        logo = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("logo", logo);
        logoshupiann = PreferenceManager.getDefaultSharedPreferences(context).getInt("logoshupiann", logoshupiann);
    }

    /**
     * The scale is pagerHeight units per pixel of Global.MAIN_VIEW_HEIGHT; it is recomputed on
     * every call and cached in viewScale. Example: pagerHeight 1100 with a view height of 550
     * gives a scale of 2.0, so pagerWith 95 maps to 47 after truncating 47.5.
     */
    public int getViewWith(){
        viewScale = (float)pagerHeight/Global.MAIN_VIEW_HEIGHT;
        viewWith = (int) (pagerWith/viewScale);
        return viewWith;
    }

    /**
     * Same ratio as getViewWith, returned without converting the width.
     */
    public float getViewScale() {
        viewScale = (float)pagerHeight/Global.MAIN_VIEW_HEIGHT;
        return viewScale;
    }
}
