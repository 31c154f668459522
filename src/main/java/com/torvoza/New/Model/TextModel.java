/*
 * Turns a ViewConfig into positioned elements for one sheet and then into print commands. The
 * constructor first runs layoutText, which parses the text into plain runs and slash groups and
 * places each one as a vertical column. It then runs layoutLuokuan for the signature columns and
 * the bitmap helpers for the border, cut line, tail and logo. The static helpers are shared with
 * TextModel_2, which lays out the second sheet the same way. The scale each layout returns goes
 * into the static HomeActivity.scaleY_1 and scaleY_2 fields.
 */
package com.torvoza.New.Model;

import android.text.TextUtils;

import com.torvoza.New.activity.HomeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 排版引擎（纸张 1）：把 config.mainText 排成一张纸上的元素，坐标和尺寸都是 mm。
 * 文字沿 y（纸长 pagerHeight）竖排，在 x（纸宽 pagerWith）方向居中。
 * 构造完成即生成打印指令（PrintModel.dataStr / dataStr2）。
 */
public class TextModel {

    /* logo 的边长：PrintModel.elementToString2 镜像 logo 时按 40mm 高计算 */
    static final int LOGO_SIZE = 40;
    /* 裁切线的粗细 */
    static final int CUTLINE_H = 1;

    /**
     * 预览给正文的竖向拉伸，也是打印时正文字高的倍数。固定字距为 1，自动排版为
     * 可用长度 / 自然长度。
     */
    public float scaleYY = 1.0f;

    /* 第二张纸；mainText_2 为空时为 null */
    public TextModel_2 textModel_2;

    /* 普通文字段与 "/…*…/" 组交替：段0、组0、段1、组1 … 段N */
    public List<List<SingleTextModel>> singleRowList = new ArrayList<>();
    /**
     * Holds one entry per slash group, in text order, and each entry holds one element list per
     * part; entry i sits after run i of singleRowList.
     */
    public List<List<List<SingleTextModel>>> multiRowList = new ArrayList<>();

    /**
     * Filled only by layoutLuokuan, so all four lists stay empty when luokuan is off or mainText
     * is empty.
     */
    public List<SingleTextModel> nameViewElements = new ArrayList<>();
    public List<SingleTextModel> phoneViewElements = new ArrayList<>();
    public List<SingleTextModel> etc1ViewElements = new ArrayList<>();
    public List<SingleTextModel> etc2ViewElements = new ArrayList<>();
    /**
     * Set in the constructor; each helper returns a new list, which is empty when its feature is
     * off.
     */
    public List<SingleTextModel> huabianViewElements;
    public List<SingleTextModel> cutlineViewElements;
    public List<SingleTextModel> yanweiViewElements;
    public List<SingleTextModel> logoViewElements;

    public TextModel(ViewConfig config) {
        scaleYY = layoutText(config.mainText, config, singleRowList, multiRowList);
        // TextUtils.isEmpty treats null and "" alike, so a sheet with no main text gets no
        // signature either.
        if (config.luokuan && !TextUtils.isEmpty(config.mainText)) {
            layoutLuokuan(config);
        }
        huabianViewElements = huabian(config);
        cutlineViewElements = cutline(config);
        yanweiViewElements = yanwei(config);
        logoViewElements = logo(config);

        // PrintModel 读 scaleY_1 / scaleY_2，所以先写再生成指令
        HomeActivity.scaleY_1 = scaleYY;
        // When there is no second text, textModel_2 stays null and the one-sheet command path is
        // used.
        if (TextUtils.isEmpty(config.mainText_2)) {
            PrintModel.textViewModelToString(this, config);
        } else {
            textModel_2 = new TextModel_2(config);
            HomeActivity.scaleY_2 = textModel_2.scaleYY;
            PrintModel.textViewModelToString2(this, textModel_2, config);
        }
    }

    /**
     * 排正文，填 runList（每段一个）和 groupList（每组一个，组内每排一个），返回 scaleYY。
     * 单字一格长 textH + marginText；一组的长度取最长的一排。固定字距从 shangkong 开始；
     * 自动排版（Global.calculateType == 2）把所有格按同一比例拉满 shangkong 到
     * pagerHeight - xiakong。整列再按 hengpian、shupian 平移。
     */
    static float layoutText(String text, ViewConfig c, List<List<SingleTextModel>> runList,
                            List<List<List<SingleTextModel>>> groupList) {
        List<String> runs = new ArrayList<>();
        List<List<String>> groups = new ArrayList<>();
        parse(text, runs, groups);

        // Length of one character slot before scaling; for example, textH 20 and marginText 5 give
        // 25.
        int pitch = c.textH + c.marginText;
        // Natural length of the whole text: each run counts every character, including "&" and
        // spaces, and each group counts only its longest part. Example: runs "AB" and "C" at pitch
        // 25 give 75, and a group ["DE", "F"] with partH 10 gives 2 × 15 = 30, for a total of 105.
        int natural = 0;
        for (String run : runs) {
            natural += run.length() * pitch;
        }
        for (List<String> group : groups) {
            natural += groupLength(group, c);
        }
        float scale = 1;
        // Auto layout stretches by usable length over natural length. Example: pagerHeight 300,
        // xiakong 50, shangkong 40 and natural 105 give 210 / 105 = 2.0. With no characters
        // natural is 0, and the float division gives Infinity, or NaN when the usable length is
        // also 0.
        if (Global.calculateType == 2) {
            scale = (float) (c.pagerHeight - c.xiakong - c.shangkong) / natural;
        }

        int cx = c.pagerWith / 2 + c.hengpian; // 正文中线
        // shupian is added after the scale is worked out, so it moves the whole column whether or
        // not it is stretched.
        float y = c.shangkong + c.shupian;
        // parse makes one more run than groups, so group i always follows run i and the last run
        // closes the column.
        for (int i = 0; i < runs.size(); i++) {
            runList.add(column(runs.get(i), c, c.textH, cx, y, pitch * scale));
            // The full run length is used, so the empty slots left by "&" and spaces still advance
            // y.
            y += runs.get(i).length() * pitch * scale;
            if (i < groups.size()) {
                List<String> group = groups.get(i);
                int h = partH(group, c);
                // Every part column in the group has the same reduced height and therefore the
                // same width.
                int colW = (int) (h * SingleTextModel.TEXT_W_H_SCALE);
                int length = groupLength(group, c);
                // Example: two parts with colW 8 and cx 35 give left 27 and part centres at 31 and
                // 39.
                int left = cx - group.size() * colW / 2; // 各排并排，整组居中
                List<List<SingleTextModel>> parts = new ArrayList<>();
                for (int k = 0; k < group.size(); k++) {
                    int partLength = group.get(k).length() * (h + c.marginText);
                    // Example: a group length of 30, a part "F" of length 15 and scale 2 give top
                    // = y + 15.
                    float top = y + (length - partLength) * scale / 2; // 短的一排在组内居中
                    parts.add(column(group.get(k), c, h, left + k * colW + colW / 2, top, (h + c.marginText) * scale));
                }
                groupList.add(parts);
                // y moves by the longest part, so the next run starts below the whole group.
                y += length * scale;
            }
        }
        return scale;
    }

    /**
     * 与 TextSettingActivity.calcuateString 同一语法：成对的 "/" 开、关一组，组内 "*" 开下一排
     * （第三个以后的 "*" 仍写入第三排），组外的 "*" 丢掉，落单的最后一个 "/" 不开组。
     * runs 总比 groups 多一个。
     */
    static void parse(String text, List<String> runs, List<List<String>> groups) {
        // Slashes are counted first so the number of complete pairs is known before any group
        // opens; three slashes make one pair.
        int slashes = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '/') slashes++;
        }
        int pairs = slashes / 2;
        List<StringBuilder> runBuilders = new ArrayList<>();
        List<List<StringBuilder>> groupBuilders = new ArrayList<>();
        // Builders for pairs + 1 runs and for pairs groups are made up front, so indexing by slash
        // / 2 below always stays in range.
        runBuilders.add(new StringBuilder());
        for (int i = 0; i < pairs; i++) {
            runBuilders.add(new StringBuilder());
            groupBuilders.add(new ArrayList<StringBuilder>());
        }
        // slash / 2 picks the target: before the first slash it is run 0, after an opening slash
        // it is group 0, after that group's closing slash it is run 1, and so on. Example:
        // "A/B*C/D" gives runs ["A", "D"] and groups [["B", "C"]].
        int slash = 0;
        int part = -1; // 组外为 -1，组内为当前排
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '/') {
                slash++;
                // A slash past the last pair neither opens a group nor is kept as text, and the
                // characters after it keep going into the last run.
                if (slash <= pairs * 2) {
                    if (slash % 2 == 1) {
                        groupBuilders.get(slash / 2).add(new StringBuilder());
                        part = 0;
                    } else {
                        part = -1;
                    }
                }
            } else if (ch == '*') {
                if (part >= 0) {
                    // Each "*" inside a group still adds a part, but part stops at 2. A fourth or
                    // later part therefore stays empty while its text joins the third, and these
                    // extra parts still count in group.size().
                    groupBuilders.get(slash / 2).add(new StringBuilder());
                    part = Math.min(part + 1, 2);
                }
            } else if (part >= 0) {
                groupBuilders.get(slash / 2).get(part).append(ch);
            } else {
                runBuilders.get(slash / 2).append(ch);
            }
        }
        for (StringBuilder run : runBuilders) {
            runs.add(run.toString());
        }
        for (List<StringBuilder> group : groupBuilders) {
            List<String> parts = new ArrayList<>();
            for (StringBuilder p : group) {
                parts.add(p.toString());
            }
            groups.add(parts);
        }
    }

    /* 组内一排的字高：两排乘 DoubleTextScale，三排乘 ThreeTextScale */
    static int partH(List<String> group, ViewConfig c) {
        // A group with no "*" has one part and also uses DoubleTextScale. Example: textH 20 and
        // DoubleTextScale 0.5 give 10, and the cast drops any fraction.
        return (int) (c.textH * (group.size() > 2 ? c.ThreeTextScale : c.DoubleTextScale));
    }

    /* 一组的自然长度：最长一排的格数 × (字高 + marginText) */
    static int groupLength(List<String> group, ViewConfig c) {
        // A pair with nothing between the slashes, "//", gives one empty part and a length of 0.
        int longest = 0;
        for (String part : group) {
            longest = Math.max(longest, part.length());
        }
        return longest * (partH(group, c) + c.marginText);
    }

    /**
     * 竖排一列：第 j 个字的格从 top + j × slot 开始，字框（高 h，宽按汉字/数字比例）居中于格内，
     * 以 cx 为中线。"&" 和空格只占格，不出元素。
     */
    static List<SingleTextModel> column(String s, ViewConfig c, int h, int cx, float top, float slot) {
        List<SingleTextModel> list = new ArrayList<>();
        // j also counts the skipped characters, so "&" and spaces leave blank slots of their own.
        for (int j = 0; j < s.length(); j++) {
            String ch = s.substring(j, j + 1);
            if (ch.equals("&") || ch.equals(" ")) continue;
            SingleTextModel e = new SingleTextModel(ch, c);
            e.h = h;
            // The width ratio depends on the type that SingleTextModel gives the character; digits
            // (PrintType_ShuZi) use DIGTAL_W_H_SCALE.
            e.w = (int) (h * (e.type == SingleTextModel.PrintType_ShuZi
                    ? SingleTextModel.DIGTAL_W_H_SCALE : SingleTextModel.TEXT_W_H_SCALE));
            e.x = cx - e.w / 2;
            // The box is centred in its slot. Example: top 40, j 1, slot 50 and h 20 give 40 + 50
            // + 15 = 105.
            e.y = Math.round(top + j * slot + (slot - h) / 2);
            list.add(e);
        }
        return list;
    }

    /**
     * 落款：署名、电话、附加一、附加二各成一小列（空的不出列），署名最靠近正文。
     * 放在正文整字列与花边之间的空白里（luokuan_position true 左边，false 右边），整块居中；
     * 字高 textH / 4，放不下时缩到刚好放下。各列底端对齐 pagerHeight - xiakong + luokuanshupian。
     */
    private void layoutLuokuan(ViewConfig c) {
        // The signature space is measured from a full-width character column, not from narrower
        // digits or group parts.
        int textW = (int) (c.textH * SingleTextModel.TEXT_W_H_SCALE);
        int left = c.pagerWith / 2 + c.hengpian - textW / 2; // 正文（整字）左右边
        int right = left + textW;

        String[] texts = {c.luokuan_name, c.luokuan_phone, c.luokuan_etc1, c.luokuan_etc2};
        List<List<SingleTextModel>> targets = Arrays.asList(nameViewElements, phoneViewElements,
                etc1ViewElements, etc2ViewElements);
        // n counts only the filled texts and sets how many columns must fit and be centred.
        int n = 0;
        for (String t : texts) {
            if (!TextUtils.isEmpty(t)) n++;
        }

        // Inner edge of a border strip, measured from the side of the sheet; with no border the
        // space reaches the edge of the sheet itself.
        int edge = c.huabian == 0 ? 0 : c.huabianMargin + huabianWidth(c);
        // On the left the space runs from the border edge to the text's left side; on the right it
        // runs from the text's right side to the mirrored border edge.
        int from = c.luokuan_position ? edge : right;
        int space = c.luokuan_position ? left - edge : c.pagerWith - edge - right;
        // The height is textH / 4 unless n columns of that width would overflow the space.
        // Example: textH 40 gives 10, but if space / (n × TEXT_W_H_SCALE) comes to 7, height 7 is
        // used.
        int lh = Math.min(c.textH / 4, (int) (space / (n * SingleTextModel.TEXT_W_H_SCALE)));
        int lw = (int) (lh * SingleTextModel.TEXT_W_H_SCALE);
        // Offsets the block of n columns so the spare space is split evenly on both sides.
        int start = from + (space - n * lw) / 2;
        int end = c.pagerHeight - c.xiakong + c.luokuanshupian;
        int k = 0;
        for (int i = 0; i < texts.length; i++) {
            if (TextUtils.isEmpty(texts[i])) continue;
            // On the left the order is reversed, so the first filled text (the name) becomes the
            // rightmost column, next to the text; on the right it is column 0, which is also next
            // to the text.
            int col = c.luokuan_position ? n - 1 - k : k;
            List<SingleTextModel> list = column(texts[i], c, lh, start + col * lw + lw / 2,
                    end - texts[i].length() * lh, lh);
            for (SingleTextModel e : list) {
                e.isLuokuan = true;
            }
            // Uses i rather than k, so each text lands in its own list even when earlier texts are
            // empty.
            targets.get(i).addAll(list);
            k++;
        }
    }

    /* 花边块的边长 */
    static int huabianWidth(ViewConfig c) {
        // Integer division; for example, pagerWith 64 gives 4.
        return c.pagerWith / 16;
    }

    /* 花边（huabian 1..7）：两条长边离边 huabianMargin，方块从头铺到尾；0 为无 */
    static List<SingleTextModel> huabian(ViewConfig c) {
        List<SingleTextModel> list = new ArrayList<>();
        if (c.huabian == 0) return list;
        int w = huabianWidth(c);
        // The border number picks the bitmap; for example, huabian 3 uses "HB3.BMP".
        String name = "HB" + c.huabian + ".BMP";
        // Only whole blocks are placed, so a remainder shorter than w at the end of the sheet
        // stays bare. Example: pagerHeight 302 and w 4 give 75 blocks per side, 150 elements in
        // all, leaving 2 mm.
        for (int y = 0; y + w <= c.pagerHeight; y += w) {
            list.add(bitmap(SingleTextModel.PrintType_HuaBian, name, c.huabianMargin, y, w, w));
            list.add(bitmap(SingleTextModel.PrintType_HuaBian, name, c.pagerWith - c.huabianMargin - w, y, w, w));
        }
        return list;
    }

    /* 裁切线：纸尾一条横线，占满纸宽 */
    static List<SingleTextModel> cutline(ViewConfig c) {
        List<SingleTextModel> list = new ArrayList<>();
        if (c.cutline) {
            // The line fills the last CUTLINE_H mm of the sheet.
            list.add(bitmap(SingleTextModel.PrintType_Cutline, "CUT.BMP", 0, c.pagerHeight - CUTLINE_H, c.pagerWith, CUTLINE_H));
        }
        return list;
    }

    /* 燕尾（yanwei == 1）：纸尾占满纸宽，长 pagerWith / 3，图名按纸宽取整十，如 90..99 为 TAIL90.BMP */
    static List<SingleTextModel> yanwei(ViewConfig c) {
        List<SingleTextModel> list = new ArrayList<>();
        if (c.yanwei == 1) {
            // Example: pagerWith 64 gives a tail 21 mm long starting at pagerHeight - 21, drawn
            // from "TAIL60.BMP".
            int h = c.pagerWith / 3;
            list.add(bitmap(SingleTextModel.PrintType_Yanwei, "TAIL" + c.pagerWith / 10 * 10 + ".BMP", 0, c.pagerHeight - h, c.pagerWith, h));
        }
        return list;
    }

    /* logo：横向居中，上沿在下空开始处再加 logoshupiann */
    static List<SingleTextModel> logo(ViewConfig c) {
        List<SingleTextModel> list = new ArrayList<>();
        if (c.logo) {
            // Example: pagerWith 60 gives x = 10; a positive logoshupiann moves the logo further
            // down the sheet.
            list.add(bitmap(SingleTextModel.PrintType_Logo, "LOGO.BMP", (c.pagerWith - LOGO_SIZE) / 2,
                    c.pagerHeight - c.xiakong + c.logoshupiann, LOGO_SIZE, LOGO_SIZE));
        }
        return list;
    }

    /* 位图元素：text 为打印机里的位图名 */
    static SingleTextModel bitmap(int type, String name, int x, int y, int w, int h) {
        // Only the name and geometry are set here; the type comes from the constructor argument.
        SingleTextModel e = new SingleTextModel(type);
        e.text = name;
        e.x = x;
        e.y = y;
        e.w = w;
        e.h = h;
        return e;
    }
}
