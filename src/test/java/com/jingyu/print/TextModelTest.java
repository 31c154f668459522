package com.jingyu.print;

import com.torvoza.New.Model.Global;
import com.torvoza.New.Model.PrintModel;
import com.torvoza.New.Model.SingleTextModel;
import com.torvoza.New.Model.TextModel;
import com.torvoza.New.Model.ViewConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

/** The layout engine (TextModel, TextModel_2) and the print commands built from it. */
public class TextModelTest extends AppTestSupport {

    private ViewConfig plain(String text) {
        ViewConfig c = new ViewConfig(app);
        c.mainText = text;
        c.luokuan = false;
        c.huabian = 0;
        c.logo = false;
        return c;
    }

    @Test
    public void fixedPitchColumnStartsAtShangkongCentredAndShifted() {
        Global.calculateType = 1;
        ViewConfig c = plain("一二三");
        c.marginText = 4;
        c.shupian = 3;
        c.hengpian = 5;
        TextModel m = new TextModel(c);
        assertEquals(1f, m.scaleYY, 0f);
        List<SingleTextModel> col = m.singleRowList.get(0);
        assertEquals(3, col.size());
        assertEquals(c.shangkong + c.shupian + c.marginText / 2, col.get(0).y);
        for (int i = 0; i < 3; i++) {
            SingleTextModel e = col.get(i);
            if (i > 0) assertEquals(c.textH + c.marginText, e.y - col.get(i - 1).y);
            assertEquals(c.pagerWith + 2 * c.hengpian, 2 * e.x + e.w, 1);
        }
    }

    @Test
    public void groupsStandSideBySideBetweenRuns() {
        Global.calculateType = 1;
        ViewConfig c = plain("甲 /一二*三/&乙/丙");
        TextModel m = new TextModel(c);
        assertEquals(2, m.singleRowList.size()); // the lone last "/" opens nothing
        assertEquals(1, m.singleRowList.get(0).size()); // " " takes a slot only
        List<List<SingleTextModel>> g = m.multiRowList.get(0);
        assertEquals(2, g.size());
        int h = (int) (c.textH * c.DoubleTextScale);
        SingleTextModel a = g.get(0).get(0), b = g.get(1).get(0);
        assertEquals(h, a.h);
        assertEquals(a.x + a.w, b.x);
        assertEquals(c.pagerWith, a.x + b.x + b.w, 1);
        int start = c.shangkong + 2 * c.textH;
        assertEquals(start, a.y);
        assertEquals(start + h, g.get(0).get(1).y);
        assertEquals(start + h / 2, b.y); // the shorter column centred in the group
        List<SingleTextModel> after = m.singleRowList.get(1);
        assertEquals(2, after.size()); // "&" takes a slot only
        assertEquals(start + 2 * h + c.textH, after.get(0).y);
        assertEquals("丙", after.get(1).text);

        c.mainText = "/一*二*三/";
        g = new TextModel(c).multiRowList.get(0);
        assertEquals(3, g.size());
        for (int k = 0; k < 3; k++) {
            SingleTextModel e = g.get(k).get(0);
            assertEquals((int) (c.textH * c.ThreeTextScale), e.h);
            if (k > 0) assertEquals(g.get(k - 1).get(0).x + e.w, e.x);
        }
        assertEquals(c.pagerWith, g.get(0).get(0).x + g.get(2).get(0).x + g.get(2).get(0).w, 1);
    }

    @Test
    public void autoLayoutFillsShangkongToXiakong() {
        ViewConfig c = plain("一二/三*四五/六");
        int length = c.pagerHeight - c.xiakong - c.shangkong;
        int[] naturals = {3 * c.textH + 2 * (int) (c.textH * c.DoubleTextScale), 20 * c.textH};
        for (int natural : naturals) {
            TextModel m = new TextModel(c);
            assertEquals((float) length / natural, m.scaleYY, 1e-4);
            float slot = c.textH * m.scaleYY;
            SingleTextModel first = m.singleRowList.get(0).get(0);
            List<SingleTextModel> run = m.singleRowList.get(m.singleRowList.size() - 1);
            SingleTextModel last = run.get(run.size() - 1);
            assertEquals(c.shangkong, first.y + first.h / 2f - slot / 2, 1);
            assertEquals(c.pagerHeight - c.xiakong, last.y + last.h / 2f + slot / 2, 1);
            c.mainText = "一二三四五六七八九十一二三四五六七八九十";
        }
        assertTrue(new TextModel(c).scaleYY < 1);
    }

    @Test
    public void signatureSitsBesideTheTextBetweenBorders() {
        ViewConfig c = plain("一二");
        c.luokuan = true;
        c.huabian = 1;
        for (boolean left : new boolean[]{true, false}) {
            c.luokuan_position = left;
            TextModel m = new TextModel(c);
            SingleTextModel t = m.singleRowList.get(0).get(0);
            SingleTextModel lb = m.huabianViewElements.get(0), rb = m.huabianViewElements.get(1);
            List<SingleTextModel> name = m.nameViewElements, phone = m.phoneViewElements;
            assertEquals(c.luokuan_name.length(), name.size());
            assertEquals(c.luokuan_phone.length(), phone.size());
            assertEquals(left, name.get(0).x > phone.get(0).x); // the name nearest the text
            for (List<SingleTextModel> col : Arrays.asList(name, phone)) {
                SingleTextModel end = col.get(col.size() - 1);
                assertEquals(c.pagerHeight - c.xiakong + c.luokuanshupian, end.y + end.h);
                for (SingleTextModel e : col) {
                    assertTrue(e.isLuokuan);
                    assertTrue(left ? e.x >= lb.x + lb.w && e.x + e.w <= t.x
                            : e.x >= t.x + t.w && e.x + e.w <= rb.x);
                }
            }
        }
        c.luokuan = false;
        TextModel m = new TextModel(c);
        assertEquals(0, m.nameViewElements.size() + m.phoneViewElements.size()
                + m.etc1ViewElements.size() + m.etc2ViewElements.size());
    }

    @Test
    public void borderCutLineTailAndLogoFollowTheirSwitches() {
        ViewConfig c = plain("一");
        TextModel m = new TextModel(c);
        assertEquals(0, m.huabianViewElements.size() + m.cutlineViewElements.size()
                + m.yanweiViewElements.size() + m.logoViewElements.size());
        c.huabian = 3;
        c.cutline = true;
        c.yanwei = 1;
        c.logo = true;
        m = new TextModel(c);
        int left = 0, right = 0, bottom = 0;
        for (SingleTextModel e : m.huabianViewElements) {
            assertEquals("HB3.BMP", e.text);
            if (e.x == c.huabianMargin) left++;
            if (e.x + e.w == c.pagerWith - c.huabianMargin) right++;
            bottom = Math.max(bottom, e.y + e.h);
        }
        assertTrue(left > 0 && left == right && left + right == m.huabianViewElements.size());
        assertTrue(bottom <= c.pagerHeight && bottom > c.pagerHeight - m.huabianViewElements.get(0).h);
        for (SingleTextModel e : Arrays.asList(m.cutlineViewElements.get(0), m.yanweiViewElements.get(0))) {
            assertEquals(0, e.x);
            assertEquals(c.pagerWith, e.w);
            assertEquals(c.pagerHeight, e.y + e.h);
        }
        SingleTextModel logo = m.logoViewElements.get(0);
        assertEquals(c.pagerWith, 2 * logo.x + logo.w, 1);
        assertEquals(c.pagerHeight - c.xiakong + c.logoshupiann, logo.y);
    }

    @Test
    public void printCommandsFollowOneOrTwoSheets() {
        Global.speed = "3";
        Global.density = "7";
        ViewConfig c = plain("一/二*三/");
        TextModel m = new TextModel(c);
        assertNull(m.textModel_2);
        assertEquals("", PrintModel.dataStr2);
        String d = PrintModel.dataStr;
        assertTrue(d.contains("SIZE " + c.pagerWith + " mm," + c.pagerHeight + " mm\r\n"));
        assertTrue(d.contains("SPEED 3\r\n") && d.contains("DENSITY 7\r\n"));
        List<SingleTextModel> all = new ArrayList<>(m.singleRowList.get(0));
        for (List<SingleTextModel> part : m.multiRowList.get(0)) all.addAll(part);
        assertEquals(3, all.size());
        for (SingleTextModel e : all) assertTrue(d.contains("TEXT " + 8 * e.x + "," + 8 * e.y + ","));

        c.mainText_2 = "四五六";
        m = new TextModel(c);
        List<SingleTextModel> two = m.textModel_2.singleRowList.get(0);
        assertEquals("四", two.get(0).text);
        assertEquals(3, two.size());
        SingleTextModel e1 = m.singleRowList.get(0).get(0);
        assertTrue(PrintModel.dataStr.contains("TEXT " + 8 * (c.pagerWith - e1.x) + ","
                + 8 * (c.pagerHeight - e1.y) + ",")); // sheet 1 mirrored
        String d2 = PrintModel.dataStr2;
        assertTrue(d2.contains("SIZE " + c.pagerWith + " mm," + c.pagerHeight + " mm\r\n"));
        for (SingleTextModel e : two) assertTrue(d2.contains("TEXT " + 8 * e.x + "," + 8 * e.y + ","));
    }

    @Test
    public void printedTextHeightFollowsEachSheetsScale() {
        ViewConfig c = plain("一二三");
        c.luokuan = true;
        c.luokuan_name = "署";
        TextModel m = new TextModel(c);
        assertTrue(PrintModel.dataStr.contains(height(m.singleRowList.get(0).get(0), m.scaleYY)));
        assertTrue(PrintModel.dataStr.contains(height(m.nameViewElements.get(0), 1))); // not stretched
        c.mainText_2 = "四五六七八九";
        m = new TextModel(c);
        assertTrue(PrintModel.dataStr.contains(height(m.singleRowList.get(0).get(0), m.scaleYY)));
        assertTrue(PrintModel.dataStr2.contains(height(m.textModel_2.singleRowList.get(0).get(0),
                m.textModel_2.scaleYY)));
    }

    /** The width, height and text fields of a TEXT command: heights in points times the scale. */
    private static String height(SingleTextModel e, float scale) {
        return "," + (int) (2.83 * e.w) + "," + (int) ((int) (2.83 * e.h) * scale) + ",\"" + e.text + "\"";
    }
}
