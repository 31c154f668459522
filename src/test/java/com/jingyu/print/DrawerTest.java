/*
 * Opens the layout drawer and the signature drawer on HomeActivity and edits their switches and
 * amount fields. Each edit is checked in the shared ViewConfig and in the preview text read back
 * by preview(). Changes take effect as they are made, with no save step.
 */
package com.jingyu.print;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.torvoza.New.Model.*;
import com.torvoza.New.activity.HomeActivity;

import org.junit.Test;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The layout and signature drawers → config and preview. */
public class DrawerTest extends AppTestSupport {

    /**
     * Clicks the drawer button, forces the fragment transaction to run and drains the main looper,
     * then returns the view of the fragment in the left menu container. Without
     * executePendingTransactions, the fragment may not be attached yet, and findFragmentById would
     * return null.
     */
    private static View open(HomeActivity home, int button) {
        click(home, button);
        home.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();
        return home.getFragmentManager().findFragmentById(R.id.menu_layout_left).getView();
    }

    /**
     * Each amount widget wraps an EditText with id amount_et, found inside the widget with the
     * given id.
     */
    private static EditText amount(View drawer, int id) {
        return drawer.findViewById(id).findViewById(R.id.amount_et);
    }

    @Test
    public void layoutDrawer() {
        HomeActivity home = home();
        ViewConfig config = ViewConfigManager.getInstance(app).getViewConfig();
        View drawer = open(home, R.id.btn_banmian);
        drawer.findViewById(R.id.switch_fenggexian).performClick();
        assertTrue(preview(home).endsWith("CL"));

        // One press of reduce_btn lowers the width by one.
        drawer.findViewById(R.id.amount_zhikuan).findViewById(R.id.reduce_btn).performClick();
        assertEquals(94, config.pagerWith); // from 95
        // Typing 3000 stores 2700, so the field does not take the length exactly as typed.
        amount(drawer, R.id.amount_zhichang).setText("3000");
        assertEquals(2700, config.pagerHeight);
        // A border amount of 0 removes every B from the preview.
        amount(drawer, R.id.amount_huabian).setText("0");
        assertFalse(preview(home).contains("B"));
        amount(drawer, R.id.amount_shuangpai).setText("."); // on the way to ".5"
        amount(drawer, R.id.amount_shuangpai).setText(".5");
        assertEquals(0.5f, config.DoubleTextScale, 0);
    }

    @Test
    public void signatureDrawer() {
        HomeActivity home = home();
        ViewConfig config = ViewConfigManager.getInstance(app).getViewConfig();
        View drawer = open(home, R.id.btn_luokuan);
        EditText name = drawer.findViewById(R.id.et_shuming);
        assertEquals("示例科技", name.getText().toString());
        name.setText("张三");
        assertTrue(preview(home).contains("张三13600000000"));

        // After the bottom switch, the signature's first character sits to the right of half the
        // sheet width.
        drawer.findViewById(R.id.switch_dibu).performClick();
        assertTrue(at(home, preview(home).indexOf('张')).leftMargin > config.getViewWith() / 2);

        drawer.findViewById(R.id.switch_xianshi).performClick();
        drawer.findViewById(R.id.switch_logo).performClick();
        // matches must cover the whole string, so the signature and its number are gone, leaving
        // the main text followed by one or more B.
        assertTrue(preview(home).matches("示例科技使用原装耗材享受保修服务B+"));
    }
}
