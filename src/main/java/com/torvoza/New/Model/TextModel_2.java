/*
 * Lays out the second sheet by running config.mainText_2 through TextModel's static helpers into
 * its own lists. TextModel builds it only when mainText_2 is non-empty. TextModel then copies
 * scaleYY into HomeActivity.scaleY_2 and passes both models to PrintModel.textViewModelToString2.
 */
package com.torvoza.New.Model;

import java.util.ArrayList;
import java.util.List;

/**
 * 排版引擎（纸张 2）：用 TextModel 的同一套规则排 config.mainText_2。
 * 第二张纸不带落款，落款的四个列表始终为空。
 */
public class TextModel_2 {

    /**
     * Replaced in the constructor by layoutText's result: 1 for fixed spacing, or the stretch
     * factor under auto layout.
     */
    public float scaleYY = 1.0f;

    /* 普通文字段与 "/…*…/" 组交替：段0、组0、段1、组1 … 段N */
    public List<List<SingleTextModel>> singleRowList = new ArrayList<>();
    /**
     * Holds one entry per slash group, each with one element list per part; it has the same shape
     * as TextModel.multiRowList.
     */
    public List<List<List<SingleTextModel>>> doubleRowRowList = new ArrayList<>();

    public List<SingleTextModel> nameViewElements = new ArrayList<>();
    public List<SingleTextModel> phoneViewElements = new ArrayList<>();
    public List<SingleTextModel> etc1ViewElements = new ArrayList<>();
    public List<SingleTextModel> etc2ViewElements = new ArrayList<>();
    /**
     * Set in the constructor from the same helpers as the first sheet, so the border, cut line,
     * tail and logo follow the same config values.
     */
    public List<SingleTextModel> huabianViewElements;
    public List<SingleTextModel> cutlineViewElements;
    public List<SingleTextModel> yanweiViewElements;
    public List<SingleTextModel> logoViewElements;

    public TextModel_2(ViewConfig config) {
        scaleYY = TextModel.layoutText(config.mainText_2, config, singleRowList, doubleRowRowList);
        huabianViewElements = TextModel.huabian(config);
        cutlineViewElements = TextModel.cutline(config);
        yanweiViewElements = TextModel.yanwei(config);
        logoViewElements = TextModel.logo(config);
    }
}
