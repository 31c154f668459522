/*
 * Describes one layout element: either text with a box size and position, or a non-text element
 * chosen by a PrintType code. Text elements take h from the config's textH, and w is h times a
 * width ratio that is smaller for digits.
 */
package com.torvoza.New.Model;

import android.text.TextUtils;

public class SingleTextModel {
    public int type = 1;
    public Boolean isLuokuan = false;
    public String text;

    public int h;
    public int w;
    public int x = 0;
    public int y = 0;

    public static final int PrintType_HanZi = 1;
    public static final int PrintType_ShuZi = 2;
    public static final int PrintType_HuaBian = 3;
    public static final int PrintType_Cutline = 4;
    public static final int PrintType_Yanwei = 5;
    public static final int PrintType_Logo = 6;


    public static float TEXT_W_H_SCALE = 0.85f; /* 汉字字高宽比 */
    public static float DIGTAL_W_H_SCALE = 0.6f; /* 数字字高宽比 */

    /**
     * Digit-only text uses ratio 0.6 and any other text 0.85, truncated to int; with textH 60, a
     * digit gets w 36 and other text gets 51. Both x and y stay 0 for the caller to place.
     */
    public SingleTextModel(String text, ViewConfig viewConfig){
        this.text = text;
        this.h = viewConfig.textH;
        if(TextUtils.isDigitsOnly(text)){
            this.type = PrintType_ShuZi;
            this.w = (int) (viewConfig.textH * DIGTAL_W_H_SCALE);
        }else{
            this.type = PrintType_HanZi;
            this.w = (int) (viewConfig.textH * TEXT_W_H_SCALE);
        }

    }

    /**
     * For non-text types: h, w, x and y stay 0, and text stays null.
     */
    public SingleTextModel(int type) {
        this.type = type;
    }
}
