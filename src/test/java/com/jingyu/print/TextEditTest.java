package com.jingyu.print;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.*;

import com.torvoza.New.Model.*;
import com.torvoza.New.activity.*;

import java.util.*;

import org.junit.Test;
import org.robolectric.shadows.*;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Text, groups, spaces, font; confirm → config and preview. */
public class TextEditTest extends AppTestSupport {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void group(String... parts) {
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        Dialog d = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.et1, R.id.et2, R.id.et3};
        for (int i = 0; i < parts.length; i++) ((EditText) d.findViewById(ids[i])).setText(parts[i]);
        d.findViewById(R.id.btn_confirm).performClick();
    }

    private static List<String> rows(Activity a) {
        RecyclerView list = list(a, R.id.text_raw_listview);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.content)).getText().toString());
        }
        return rows;
    }

    private static void delete(Activity a, int row) {
        list(a, R.id.text_raw_listview).getChildAt(row).findViewById(R.id.delete).performClick();
    }

    @Test
    public void editAndConfirmRefreshesThePreview() throws Exception {
        ViewConfig config = ViewConfigManager.getInstance(app).getViewConfig();
        HomeActivity home = home();
        click(home, R.id.btn_text);
        Activity a = next(home);
        assertEquals(config.mainText, text(a, R.id.edit_text));

        EditText first = a.findViewById(R.id.edit_text);
        first.setText("春满");
        first.setSelection(2);
        click(a, R.id.btn_shuanglian);
        group("福", "寿");
        click(a, R.id.btn_kongge);
        assertEquals("春满/福*寿/&", text(a, R.id.edit_text));

        click(a, R.id.rb_shuang);
        EditText second = a.findViewById(R.id.edit_text_2);
        assertTrue(second.isShown());
        second.requestFocus();
        second.setText("迎春");
        second.setSelection(1);
        click(a, R.id.btn_sanlian);
        group("甲", "乙", "丙");
        assertEquals("迎/甲*乙*丙/春", text(a, R.id.edit_text_2));
        assertEquals(Arrays.asList("上联：/福*寿/", "下联：/甲*乙*丙/"), rows(a));

        click(a, R.id.ziti);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("字体2", text(a, R.id.ziti));

        click(a, R.id.right);
        assertEquals("春满/福*寿/&", config.mainText);
        assertEquals("迎/甲*乙*丙/春", config.mainText_2);
        assertEquals(2, config.text_ttf);
        assertTrue(a.isFinishing());
        assertTrue(preview(home).matches("春满福寿.*迎春甲乙丙.*"));
    }

    @Test
    public void deleteGroupsThenSingleModeDropsTheSecondText() throws Exception {
        ViewConfig config = ViewConfigManager.getInstance(app).getViewConfig();
        config.mainText = "上&/福*寿/中/甲*乙/下";
        config.mainText_2 = "左/丙*丁/右";
        Activity a = start(TextSettingActivity.class);
        assertEquals(Arrays.asList("上联：/福*寿/", "上联：/甲*乙/", "下联：/丙*丁/"), rows(a));

        delete(a, 0);
        assertEquals("上&中/甲*乙/下", text(a, R.id.edit_text));
        delete(a, 1);
        assertEquals("左右", text(a, R.id.edit_text_2));

        click(a, R.id.rb_dan);
        click(a, R.id.right);
        assertEquals("上&中/甲*乙/下", config.mainText);
        assertEquals("", config.mainText_2);
    }
}
