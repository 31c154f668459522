package com.jingyu.print;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.torvoza.New.Model.*;
import com.torvoza.New.activity.*;
import com.torvoza.New.database.*;

import java.util.*;

import org.junit.Test;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Wedding, funeral, saved and history templates; pick, delete. */
public class TemplateTest extends AppTestSupport {

    private static View row(Activity a, int i) {
        return list(a, R.id.recycleView).getChildAt(i);
    }

    private static List<String> rows(Activity a) {
        List<String> rows = new ArrayList<>();
        for (View r; (r = row(a, rows.size())) != null; ) {
            rows.add(((TextView) r.findViewById(R.id.text_templet)).getText().toString());
        }
        return rows;
    }

    @Test
    public void weddingAndFuneralTexts() throws Exception {
        HomeActivity home = home();
        click(home, R.id.btn_moban);
        Activity a = next(home);
        assertEquals("祝 某某某 开业大吉", rows(a).get(0));
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.delete).getVisibility());

        click(a, R.id.rb_sangli);
        assertEquals("上联：沉痛悼念某某某大人 千古\n下联：&&某某某&携全家&敬挽", rows(a).get(8));
        row(a, 8).performClick();
        assertTrue(a.isFinishing());
        assertTrue(preview(home).matches("沉痛悼念某某某大人千古.*某某某携全家敬挽.*"));
    }

    private static void save(HomeActivity home) {
        click(home, R.id.btn_save);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("保存成功,请到模板中查看", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void savedRows() throws Exception {
        HomeActivity home = home();
        ViewConfig config = ViewConfigManager.getInstance(app).getViewConfig();
        String sample = config.mainText;
        save(home);
        config.mainText = "新春";
        save(home);

        click(home, R.id.btn_moban);
        Activity a = next(home);
        click(a, R.id.rb_zidingyi);
        assertEquals(Arrays.asList(sample, "新春"), rows(a));
        row(a, 0).findViewById(R.id.delete).performClick();
        assertEquals("删除成功!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("新春"), rows(a));

        config.mainText = "";
        row(a, 0).performClick();
        assertTrue(preview(home).startsWith("新春"));
    }

    @Test
    public void historyRowsNewestFirst() throws Exception {
        for (String text : new String[]{"一", "二", "三"}) {
            ConfigHosData printed = new ConfigHosData();
            printed.setMainText(text);
            DatabaseHelper.getHelper(app).getConfigHosDao().create(printed);
        }
        Activity a = start(TempletActivity.class);
        click(a, R.id.rb_lishi);
        assertEquals(Arrays.asList("三", "二", "一"), rows(a));
        row(a, 0).findViewById(R.id.delete).performClick();
        assertEquals(Arrays.asList("二", "一"), rows(a));

        row(a, 1).performClick();
        assertEquals("一", ViewConfigManager.getInstance(app).getViewConfig().mainText);
    }
}
