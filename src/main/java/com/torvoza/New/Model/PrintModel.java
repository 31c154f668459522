/*
 * Turns one or two layout models into printer command text: a fixed header (CLS, DIRECTION, SPEED,
 * DENSITY, SIZE, GAP, CODEPAGE) followed by one TEXT or PUTBMP line per element. Each builder
 * flattens a model's row lists and its eight named element lists into one list, then passes every
 * element through a converter. The converter scales the coordinates, picks a font from the view
 * config and a preference, and sets the rotation from Global.isHeng. elementToString serves a
 * single sheet; for two sheets, elementToString2 writes the first sheet mirrored against the paper
 * size, and elementToString3 writes the second sheet plus that sheet's HuaBian elements on the
 * first. Results go into the static fields dataStr and dataStr2, which both builders clear on
 * entry, so the second sheet must be read after textViewModelToString2 and before the next build.
 */
package com.torvoza.New.Model;

import android.preference.PreferenceManager;
import android.util.Log;

import com.torvoza.JingYu.Bean.JYPrintQueueBean;
import com.torvoza.New.MainApplication;
import com.torvoza.New.activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

public class PrintModel {

    private static PrintModel printOperation;

    /**
     * Creates the instance lazily on first call and then returns the same one; every member shown
     * here is static, so the instance carries no state of its own.
     */
    public static PrintModel shareInstance() {
        if (printOperation == null) {
            printOperation = new PrintModel();
        }
        return printOperation;
    }

    /**
     * Static and shared by the whole process, separate from the instance returned by
     * shareInstance.
     */
    public static List<JYPrintQueueBean> printQueue = new ArrayList<>();//存储待打印列表

    /**
     * Last command text built for the first (or only) sheet; cleared to "" at the start of both
     * builders.
     */
    public static String dataStr;
    /**
     * Second sheet's command text; only textViewModelToString2 fills it, and textViewModelToString
     * leaves it as "".
     */
    public static String dataStr2;
    /**
     * The config passed to the most recent build; the converters take their own config argument
     * instead of reading this field.
     */
    public static ViewConfig currentViewConfig = null;

    /***
     * 单纸张打印内容
     */
    public static String textViewModelToString(TextModel model, ViewConfig viewConfig) {
        // Clears both output fields first, so any earlier two-sheet result in dataStr2 is dropped
        // even though this build writes only dataStr.
        dataStr = "";
        dataStr2 = "";
        currentViewConfig = viewConfig;

        // Paper width and height go into the SIZE line in mm, e.g. pagerWith 70 and pagerHeight
        // 100 give "SIZE 70 mm,100 mm".
        String sizeStr = "SIZE " + viewConfig.pagerWith + " mm," + viewConfig.pagerHeight + " mm\r\n";

        String speedStr = "SPEED " + Global.speed + "\r\n";
        String densityStr = "DENSITY " + Global.density + "\r\n";

        //所有元素集合
        List<List<SingleTextModel>> tempList = new ArrayList<>();
        // Each row in singleRowList is one element list; multiRowList adds one more level of
        // nesting, so its groups are unpacked here to keep every entry a flat list of elements.
        tempList.addAll(model.singleRowList);
        for (List<List<SingleTextModel>> rowList : model.multiRowList) {
            tempList.addAll(rowList);
        }
        // The named lists are added after all rows in this fixed order, and their commands come
        // out in the same order; reordering these lines changes the sequence the printer receives.
        tempList.add(model.nameViewElements);
        tempList.add(model.phoneViewElements);
        tempList.add(model.etc1ViewElements);
        tempList.add(model.etc2ViewElements);
        tempList.add(model.huabianViewElements);
        tempList.add(model.cutlineViewElements);
        tempList.add(model.yanweiViewElements);
        tempList.add(model.logoViewElements);

        String tempStr = "";
        for (List<SingleTextModel> t : tempList) {
            for (SingleTextModel item : t) {
                // Null elements add nothing, because elementToString returns "" for them and for
                // unknown types.
                tempStr = tempStr + elementToString(item);
            }
        }
        // CLS is sent both before and after the setup lines, and the element commands follow the
        // second one.
        dataStr = "CLS\r\n" + "DIRECTION 1,0\r\n" + speedStr + densityStr + sizeStr + "GAP 0,0\r\n" + "CODEPAGE UTF-8\r\n" + "CLS\r\n" + tempStr;
        Log.e("dataStr", dataStr);
        return dataStr;
    }

    /***
     * 双纸张打印内容
     */
    public static String textViewModelToString2(TextModel model, TextModel_2 model2, ViewConfig viewConfig) {
        // Same flow as the single-sheet builder, but it fills both dataStr and dataStr2 and
        // returns only dataStr.
        dataStr = "";
        dataStr2 = "";
        currentViewConfig = viewConfig;

        String sizeStr = "SIZE " + viewConfig.pagerWith + " mm," + viewConfig.pagerHeight + " mm\r\n";

        String speedStr = "SPEED " + Global.speed + "\r\n";
        String densityStr = "DENSITY " + Global.density + "\r\n";

        //组装 纸张1 数据
        //所有元素集合
        List<List<SingleTextModel>> tempList = new ArrayList<>();
        tempList.addAll(model.singleRowList);
        for (List<List<SingleTextModel>> rowList : model.multiRowList) {
            tempList.addAll(rowList);
        }
        tempList.add(model.nameViewElements);
        tempList.add(model.phoneViewElements);
        tempList.add(model.etc1ViewElements);
        tempList.add(model.etc2ViewElements);
        tempList.add(model.huabianViewElements);
        tempList.add(model.cutlineViewElements);
        tempList.add(model.yanweiViewElements);
        tempList.add(model.logoViewElements);
        String tempStr = "";
        for (List<SingleTextModel> t : tempList) {
            for (SingleTextModel item : t) {
                // The first sheet goes through elementToString2, which mirrors positions against
                // the paper size and has no HuaBian case, so this model's own HuaBian elements
                // produce no output here.
                tempStr = tempStr + elementToString2(item, viewConfig);
            }
        }
        //加上双支摇摆折花
        for (SingleTextModel item : model2.huabianViewElements) {
            tempStr = tempStr + elementToString3(item,viewConfig);
        }

        // Both sheets share one header, built from the single viewConfig and the same speed and
        // density.
        dataStr = "CLS\r\n" + "DIRECTION 1,0\r\n" + speedStr + densityStr + sizeStr + "GAP 0,0\r\n" + "CODEPAGE UTF-8\r\n" + "CLS\r\n" + tempStr;


        //组装 纸张2 数据
        List<List<SingleTextModel>> tempList2 = new ArrayList<>();
        tempList2.addAll(model2.singleRowList);
        // The second model is flattened from doubleRowRowList rather than multiRowList, unpacked
        // the same way.
        for (List<List<SingleTextModel>> rowList : model2.doubleRowRowList) {
            tempList2.addAll(rowList);
        }
        tempList2.add(model2.nameViewElements);
        tempList2.add(model2.phoneViewElements);
        tempList2.add(model2.etc1ViewElements);
        tempList2.add(model2.etc2ViewElements);
        // These HuaBian elements therefore appear on both sheets: here on the second and, above,
        // on the first.
        tempList2.add(model2.huabianViewElements);
        tempList2.add(model2.cutlineViewElements);
        tempList2.add(model2.yanweiViewElements);
        tempList2.add(model2.logoViewElements);
        String tempStr2 = "";
        for (List<SingleTextModel> t : tempList2) {
            for (SingleTextModel item : t) {
                // The second sheet is not mirrored; its non-punctuation, non-isLuokuan text is
                // stretched by scaleY_2 instead of scaleY_1.
                tempStr2 = tempStr2 + elementToString3(item,viewConfig);
            }
        }
        dataStr2 = "CLS\r\n" + "DIRECTION 1,0\r\n" + speedStr + densityStr + sizeStr + "GAP 0,0\r\n" + "CODEPAGE UTF-8\r\n" + "CLS\r\n" + tempStr2;
        Log.e("dataStr", dataStr + "\ndataStr2:\n" + dataStr2);
        // Callers that need the second sheet must read PrintModel.dataStr2, since only the first
        // sheet is returned.
        return dataStr;
    }


    /**
     * Builds one command line for a single-sheet element; the result depends on e.type,
     * Global.isHeng, e.isLuokuan and, for vertical text, whether e.text is exactly one of the
     * listed punctuation strings.
     */
    private static String elementToString(SingleTextModel e) {
        if (e == null) return "";
        //横版：元素真实绘图坐标为根据最大纸张尺寸绘制的坐标点(像素为单位)，旋转方向为90度
        // 竖版：元素真实绘图坐标为根据当前纸张尺寸绘制的坐标点(像素为单位)，旋转方向为0度
        int t_d = Global.isHeng ? 90 : 0;
        // Positions are scaled by 8 and sizes by 2.83, then truncated: x 10, y 5, w 12, h 12 give
        // tx 80, ty 40 and tw = th = (int) 33.96 = 33.
        int tx = 8 * e.x;
        int ty = 8 * e.y;
        int tw = (int) (2.83 * e.w);
        int th = (int) (2.83 * e.h);
        switch (e.type) {
            case SingleTextModel.PrintType_HanZi: {//文字
                String fontName;
                // The config is fetched again for each comparison; text_ttf 1, 2 and 3 pick a font
                // and any other value, including 0, falls back to HZ4.TTF.
                if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 1) {
                    fontName = "HANZI.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 2) {
                    fontName = "HZ2.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 3) {
                    fontName = "HZ3.TTF";
                } else {
                    fontName = "HZ4.TTF";
                }
                // The preference defaults to true when unset, so LK.TTF is used only after
                // ziti_old has been stored as false and the element is isLuokuan.
                boolean ziti_old = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getBoolean("ziti_old", true);
                if (!ziti_old && e.isLuokuan) {//如果是落款
                    fontName = "LK.TTF";
                }

                //上 下 左 右 文字 位置标点符号需要调整 且只能服装标点单独在最后面
                if (Global.isHeng) {//横版内容纸张
                    if (e.isLuokuan) {//如果是落款
                        return "TEXT " + tx + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else {
                        // Non-isLuokuan text is moved right by its own width scaled by 8: with tx
                        // 80 and w 12 the line starts at 176.
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    }
                } else {//竖版内容纸张
                    // In vertical layout these punctuation marks are turned to 90 degrees and
                    // moved right by 8 * e.w, like horizontal text; any other string, or a mark
                    // combined with other characters, takes the final branch.
                    if (e.text.equals("；")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\"," + 90 + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("，")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\"," + 90 + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("、")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\"," + 90 + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("：")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\"," + 90 + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("（")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals(";")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("(")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals(")")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("）")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("【")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("】")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("{")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("}")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else {//不是标点
                        // The height takes the sheet's vertical stretch, as the preview does; a
                        // signature is not stretched.
                        return "TEXT " + tx + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + (e.isLuokuan ? th : (int) (th * HomeActivity.scaleY_1)) + ",\"" + e.text + "\"\r\n";
                    }
                }
            }
            // Numbers follow the text rules, but their font for text_ttf 1 is SHUZI.TTF and
            // vertical layout has no punctuation branch.
            case SingleTextModel.PrintType_ShuZi: {//数字
                String fontName;
                if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 1) {
                    fontName = "SHUZI.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 2) {
                    fontName = "HZ2.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 3) {
                    fontName = "HZ3.TTF";
                } else {
                    fontName = "HZ4.TTF";
                }
                boolean ziti_old = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getBoolean("ziti_old", true);
                if (!ziti_old && e.isLuokuan) {//如果是落款
                    fontName = "LK.TTF";
                }
                if (Global.isHeng) {//横版内容纸张
                    if (e.isLuokuan) {//如果是落款
                        return "TEXT " + tx + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    }
                } else {//竖版内容纸张
                    if (e.isLuokuan) {//如果是落款
                        return "TEXT " + tx + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else {
                        // e.w / 10 is integer division done before the float multiply, so widths
                        // under 10 give no shift; with tx 80 and w 12 the result is 80 + 1 * 16.0,
                        // written as "96.0".
                        return "TEXT " + (tx + (e.w / 10) * 16.0f) + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    }
                }
            }
            case SingleTextModel.PrintType_HuaBian: {//折花（左）
                // Each bitmap line places the file named in e.text at the scaled position; the
                // four bitmap types differ only in which model list they come from.
                return "PUTBMP " + tx + "," + ty + ",\"" + e.text + "\"\r\n";
            }
            case SingleTextModel.PrintType_Cutline: {//提取（下）
                return "PUTBMP " + tx + "," + ty + ",\"" + e.text + "\"\r\n";
            }
            case SingleTextModel.PrintType_Yanwei: {//摇摆（左）
                return "PUTBMP " + tx + "," + ty + ",\"" + e.text + "\"\r\n";
            }
            case SingleTextModel.PrintType_Logo: {//水印/剪线（左）
                return "PUTBMP " + tx + "," + ty + ",\"" + e.text + "\"\r\n";
            }
        }
        // Types not handled above add nothing to the output.
        return "";
    }

    //双支摇摆 折花
    private static String elementToString3(SingleTextModel e,ViewConfig currentViewConfig) {
        // Matches elementToString except in three places: HuaBian is pinned to y 0, vertical text
        // is stretched by scaleY_2, and an isLuokuan element in vertical layout is tested only
        // after the punctuation marks.
        if (e == null) return "";
        //横版：元素真实绘图坐标为根据最大纸张尺寸绘制的坐标点(像素为单位)，旋转方向为90度
        // 竖版：元素真实绘图坐标为根据当前纸张尺寸绘制的坐标点(像素为单位)，旋转方向为0度
        int t_d = Global.isHeng ? 90 : 0;
        int tx = 8 * e.x;
        int ty = 8 * e.y;
        int tw = (int) (2.83 * e.w);
        int th = (int) (2.83 * e.h);
        switch (e.type) {
            case SingleTextModel.PrintType_HanZi: {//文字
                String fontName;
                if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 1) {
                    fontName = "HANZI.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 2) {
                    fontName = "HZ2.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 3) {
                    fontName = "HZ3.TTF";
                } else {
                    fontName = "HZ4.TTF";
                }
                boolean ziti_old = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getBoolean("ziti_old", true);
                if (!ziti_old && e.isLuokuan) {//如果是落款
                    fontName = "LK.TTF";
                }

                //上 下 左 右 文字 位置标点符号需要调整 且只能服装标点单独在最后面
                if (Global.isHeng) {//横版内容纸张
                    if (e.isLuokuan) {//如果是落款
                        return "TEXT " + tx + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    }
                } else {//竖版内容纸张
                    // Punctuation handling is the same as in elementToString: 90 degrees and a
                    // shift of 8 * e.w.
                    if (e.text.equals("；")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\"," + 90 + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("，")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\"," + 90 + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("、")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\"," + 90 + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("：")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\"," + 90 + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("（")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals(";")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("(")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals(")")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("）")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("【")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("】")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("{")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("}")) {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\",90," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else {//不是标点
                        if (e.isLuokuan) {//如果是落款
                            // Vertical isLuokuan text keeps the unstretched height th.
                            return "TEXT " + tx + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                        } else {
                            // Only vertical, non-signature, non-punctuation text gets its height
                            // multiplier scaled by the second sheet's HomeActivity.scaleY_2. The
                            // cast truncates the result.
                            int vTH=  (int)( th* HomeActivity.scaleY_2);
                            return "TEXT " + tx + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + vTH + ",\"" + e.text + "\"\r\n";
                        }
                    }
                }
            }
            case SingleTextModel.PrintType_ShuZi: {//数字
                String fontName;
                if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 1) {
                    fontName = "SHUZI.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 2) {
                    fontName = "HZ2.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 3) {
                    fontName = "HZ3.TTF";
                } else {
                    fontName = "HZ4.TTF";
                }
                boolean ziti_old = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getBoolean("ziti_old", true);
                if (!ziti_old && e.isLuokuan) {//如果是落款
                    fontName = "LK.TTF";
                }
                if (Global.isHeng) {//横版内容纸张
                    if (e.isLuokuan) {//如果是落款
                        return "TEXT " + tx + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    }
                } else {//竖版内容纸张
                    if (e.isLuokuan) {//如果是落款
                        return "TEXT " + tx + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else {
                        return "TEXT " + (tx + (e.w / 10) * 16.0f) + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    }
                }
            }
            case SingleTextModel.PrintType_HuaBian: {//折花（左）
                // Only the x position comes from the element; a HuaBian bitmap always starts at
                // the top edge, y 0.
                return "PUTBMP " + tx + "," + "0" + ",\"" + e.text + "\"\r\n";
            }
            case SingleTextModel.PrintType_Cutline: {//提取（下）
                return "PUTBMP " + tx + "," + ty + ",\"" + e.text + "\"\r\n";
            }
            case SingleTextModel.PrintType_Yanwei: {//摇摆（左）
                return "PUTBMP " + tx + "," + ty + ",\"" + e.text + "\"\r\n";
            }
            case SingleTextModel.PrintType_Logo: {//水印/剪线（左）
                return "PUTBMP " + tx + "," + ty + ",\"" + e.text+ "\"\r\n";
            }
        }
        return "";
    }

    /**
     * Produces the first sheet of a two-sheet job by mirroring each element against the paper
     * size, with text rotated to 270 degrees when Global.isHeng is true and to 180 degrees
     * otherwise.
     */
    private static String elementToString2(SingleTextModel e, ViewConfig currentViewConfig) {
        if (e == null) return "";
        // 坐标按纸张尺寸镜像，旋转方向为 270 度（横版）或 180 度（竖版）
        int t_d = Global.isHeng ? 270 : 180;
        // The e.w terms cancel, so x is pagerWith - e.x: with pagerWith 70 and e.x 10, x is 60 and
        // tx is 480.
        int x = (currentViewConfig.pagerWith - e.x - e.w + e.w);
        int tx = 8 * x;
        // y is measured from the bottom edge: pagerHeight 100 and e.y 5 give 8 * 95 = 760.
        int ty = 8 * (currentViewConfig.pagerHeight - e.y);
        int tw = (int) (2.83 * e.w);
        int th = (int) (2.83 * e.h);
        switch (e.type) {
            case SingleTextModel.PrintType_HanZi: {//文字
                String fontName;
                if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 1) {
                    fontName = "HANZI.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 2) {
                    fontName = "HZ2.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 3) {
                    fontName = "HZ3.TTF";
                } else {
                    fontName = "HZ4.TTF";
                }
                boolean ziti_old = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getBoolean("ziti_old", true);
                // The first branch is empty, so the font changes only when ziti_old is false and
                // the element is isLuokuan.
                if (ziti_old) {//以前的方式
                } else {
                    if (e.isLuokuan) {//如果是落款
                        fontName = "LK.TTF";
                    }
                }
                //上 下 左 右 文字 位置标点符号需要调整 且只能服装标点单独在最后面
                if (Global.isHeng) {//横版内容纸张
                    if (e.isLuokuan) {//如果是落款
                        return "TEXT " + tx + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else {
                        // Horizontal text still adds 8 * e.w on top of the mirrored tx: with tx
                        // 480 and w 12 it starts at 576.
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    }
                } else {//竖版内容纸张
                    // Punctuation is mirrored by its far edge instead: pagerWith 70, e.x 10, e.w
                    // 12 give (70 - 10 - 12) * 8 = 384, and it is turned to 270 degrees even
                    // though other vertical text uses 180.
                    int temp_tx = (currentViewConfig.pagerWith - e.x - e.w) * 8;
                    if (e.text.equals("；")) {
                        return "TEXT " + (temp_tx) + "," + ty + ",\"" + fontName + "\"," + 270 + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("，")) {
                        return "TEXT " + (temp_tx) + "," + ty + ",\"" + fontName + "\"," + 270 + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("、")) {
                        return "TEXT " + (temp_tx) + "," + ty + ",\"" + fontName + "\"," + 270 + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("：")) {
                        return "TEXT " + (temp_tx) + "," + ty + ",\"" + fontName + "\"," + 270 + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("（")) {
                        return "TEXT " + (temp_tx) + "," + ty + ",\"" + fontName + "\",270," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals(";")) {
                        return "TEXT " + (temp_tx) + "," + ty + ",\"" + fontName + "\",270," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("(")) {
                        return "TEXT " + (temp_tx) + "," + ty + ",\"" + fontName + "\",270," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals(")")) {
                        return "TEXT " + (temp_tx) + "," + ty + ",\"" + fontName + "\",270," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("）")) {
                        return "TEXT " + (temp_tx) + "," + ty + ",\"" + fontName + "\",270," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("【")) {
                        return "TEXT " + (temp_tx) + "," + ty + ",\"" + fontName + "\",270," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("】")) {
                        return "TEXT " + (temp_tx) + "," + ty + ",\"" + fontName + "\",270," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("{")) {
                        return "TEXT " + (temp_tx) + "," + ty + ",\"" + fontName + "\",270," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else if (e.text.equals("}")) {
                        return "TEXT " + (temp_tx) + "," + ty + ",\"" + fontName + "\",270," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else {
                        if (e.isLuokuan) {//如果是落款
                            // Vertical isLuokuan text uses the mirrored tx, 180 degrees and the
                            // unstretched height.
                            return "TEXT " + tx + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                        } else {
                            // Same height scaling as elementToString3, but using the first sheet's
                            // scaleY_1. It applies only to vertical, non-signature, non-punctuation
                            // text on the mirrored sheet.
                            int vTH = (int) ( th* HomeActivity.scaleY_1);
                            return "TEXT " + tx + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + vTH + ",\"" + e.text + "\"\r\n";
                        }
                  }
                }
            }
            case SingleTextModel.PrintType_ShuZi: {//数字
                String fontName;
                if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 1) {
                    fontName = "SHUZI.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 2) {
                    fontName = "HZ2.TTF";
                } else if (ViewConfigManager.getInstance(MainApplication.context).getViewConfig().text_ttf == 3) {
                    fontName = "HZ3.TTF";
                } else {
                    fontName = "HZ4.TTF";
                }
                boolean ziti_old = PreferenceManager.getDefaultSharedPreferences(MainApplication.context).getBoolean("ziti_old", true);
                if (ziti_old) {//以前的方式
                } else {
                    if (e.isLuokuan) {//如果是落款
                        fontName = "LK.TTF";
                    }
                }
                if (Global.isHeng) {//横版内容纸张
                    if (e.isLuokuan) {//如果是落款
                        return "TEXT " + tx + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else {
                        return "TEXT " + (tx + 8 * e.w) + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    }
                } else {//竖版内容纸张
                    if (e.isLuokuan) {//如果是落款
                        return "TEXT " + tx + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    } else {
                        // Numbers take the same float shift as on the single sheet, added to the
                        // mirrored tx: tx 480 and w 12 give 496.0.
                        return "TEXT " + (tx + (e.w / 10) * 16.0f) + "," + ty + ",\"" + fontName + "\"," + t_d + "," + tw + "," + th + ",\"" + e.text + "\"\r\n";
                    }
                }
            }
            // With no HuaBian case, HuaBian elements fall through to "" on this sheet; the Cutline
            // bitmap uses the mirrored tx and ty.
            case SingleTextModel.PrintType_Cutline: {//提取（下）
                return "PUTBMP " + tx + "," + ty + ",\"" + e.text + "\"\r\n";
            }
            case SingleTextModel.PrintType_Yanwei: {//摇摆（左）
                // The name is split on dots and "1" is appended to the first part, e.g. "yw.bmp"
                // becomes "yw1.bmp"; anything after a second dot is dropped, and a name with no
                // dot throws ArrayIndexOutOfBoundsException.
                return "PUTBMP " + tx + "," + ty + ",\"" + e.text.split("\\.")[0] + "1." + e.text.split("\\.")[1] + "\"\r\n";//右（根据左图做的镜像）
            }
            case SingleTextModel.PrintType_Logo: {//水印/剪线（左）
                // The logo is not mirrored horizontally; its y is taken from the bottom minus a
                // further 40: pagerHeight 100 and e.y 5 give 8 * 55 = 440.
                int temp_tx = 8 * e.x;
                int temp_ty = 8 * (currentViewConfig.pagerHeight - e.y - 40);
                return "PUTBMP " + temp_tx + "," + temp_ty + ",\"" + e.text + "\"\r\n";
            }
        }
        // Unknown types, and HuaBian, add nothing here.
        return "";
    }
}
