/*
 * Exercises HomeActivity's preview. The default is one sheet, and two sheets sit side by side once
 * a second main text is set. It also covers the auto-layout and horizontal toggles, the edits that
 * horizontal mode blocks, pinch and drag on the zoom view, and the shop button's intent. Config
 * changes are made directly on ViewConfig and reach the screen only when a RefreshViewEvent is
 * posted on the default EventBus.
 */
package com.jingyu.print;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.torvoza.New.Model.*;
import com.torvoza.New.activity.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static android.view.MotionEvent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Home preview, toggles, zoom; shop link. */
public class HomePreviewTest extends AppTestSupport {

    @Test
    public void previewShowsOneOrTwoSheets() {
        HomeActivity home = home();
        ViewConfig config = ViewConfigManager.getInstance(app).getViewConfig();
        // getViewWith is the width of one sheet; the packed container is that wide for one sheet
        // and twice that for two.
        int width = config.getViewWith();
        assertEquals(width, home.findViewById(R.id.packed).getLayoutParams().width);
        // B+ accepts one or more B, so the exact count of border pieces is not fixed by the test.
        assertTrue(preview(home).matches("示例科技使用原装耗材享受保修服务示例科技13600000000B+L"));

        config.mainText_2 = "迎春";
        config.cutline = true;
        config.yanwei = 1;
        // Direct edits to ViewConfig show on screen only after this event is posted.
        EventBus.getDefault().post(new RefreshViewEvent());
        assertEquals(2 * width, home.findViewById(R.id.packed).getLayoutParams().width);
        String sheets = preview(home);
        assertTrue(sheets.matches("示例科技使用原装耗材享受保修服务T示例科技13600000000B+CL迎春TB+CL"));
        // The second sheet's first character starts at or beyond one sheet width.
        assertTrue(at(home, sheets.indexOf('迎')).leftMargin >= width);
    }

    @Test
    public void autoAndHorizontalToggles() {
        HomeActivity home = home();
        View auto = home.findViewById(R.id.btn_zidong);
        // The second preview item's top margin is measured while auto layout is still on, as it is
        // in a new app.
        int stretched = at(home, 1).topMargin;
        // Turning auto layout off sets calculateType to 1 and stores false under zidongpaiban. It
        // also packs items closer, so the same item's top margin shrinks.
        auto.performClick();
        assertEquals(1, Global.calculateType);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("zidongpaiban", true));
        assertTrue(at(home, 1).topMargin < stretched);

        TextView horizontal = home.findViewById(R.id.btn_hengban);
        horizontal.performClick();
        assertEquals("横版", horizontal.getText().toString());
        assertEquals(90f, ((ViewGroup) home.findViewById(R.id.packed)).getChildAt(0).getRotation(), 0);
        // In horizontal mode, each of these five buttons shows the same refusal toast, and none of
        // them starts an activity.
        for (int id : new int[]{R.id.btn_text, R.id.btn_banmian, R.id.btn_luokuan, R.id.btn_moban, R.id.btn_zidong}) {
            click(home, id);
        }
        assertEquals(5, ShadowToast.shownToastCount());
        assertEquals("横板状态下不允许编辑", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // Leaving horizontal mode lets the text button start its screen again.
        horizontal.performClick();
        click(home, R.id.btn_text);
        assertNotNull(shadowOf(home).getNextStartedActivity());
    }

    /** A touch event with a finger at (x, 100) per x. */
    private static void touch(View v, int action, float... xs) {
        // One PointerCoords per finger. y is fixed at 100, so only the spread in x changes between
        // moves.
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = xs[i];
            at[i].y = 100;
        }
        // pointerCount is xs.length and the ids come from a two-element array, so at most two
        // fingers can be passed.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, xs.length, new int[]{0, 1}, at, 0, 1, 1, 0, 0, 0, 0));
    }

    @Test
    public void pinchZoomsThePreview() {
        View zoom = ((ViewGroup) home().findViewById(R.id.rl_main)).getChildAt(0);
        // Two-finger distance starts at 100 px (50 to 150) and ends at 150 px (50 to 200), so the
        // scale becomes 150 / 100 = 1.5.
        touch(zoom, ACTION_DOWN, 50);
        touch(zoom, ACTION_MOVE, 50, 150);
        touch(zoom, ACTION_MOVE, 50, 175);
        touch(zoom, ACTION_MOVE, 50, 200);
        touch(zoom, ACTION_UP, 50);
        assertEquals(1.5f, zoom.getScaleX(), 0.01f);

        touch(zoom, ACTION_DOWN, 50);
        for (int y : new int[]{100, 110, 120}) { // one finger drags 20 px down
            // Single-finger moves use the simple obtain overload. The 20 px from y 100 to 120
            // becomes translationY.
            zoom.dispatchTouchEvent(MotionEvent.obtain(0, 0, ACTION_MOVE, 50, y, 0));
        }
        assertEquals(20f, zoom.getTranslationY(), 0.01f);
        touch(zoom, ACTION_UP, 50);

        // A pinch from 100 px to 25 px apart would scale by 0.25, yet the scale ends at 1, so
        // zooming out stops at the unzoomed size.
        touch(zoom, ACTION_DOWN, 50);
        touch(zoom, ACTION_MOVE, 50, 150);
        touch(zoom, ACTION_MOVE, 50, 75);
        touch(zoom, ACTION_UP, 50);
        assertEquals(1f, zoom.getScaleX(), 0);
    }

    @Test
    public void shopOpensTheShopPageInABrowser() {
        HomeActivity home = home();
        click(home, R.id.btn_shop);
        Intent shop = shadowOf(home).getNextStartedActivity();
        // The shop page is opened as an ACTION_VIEW intent for a browser to handle, not inside the
        // app.
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals("https://shop.example/invokeWechat/index.html", shop.getDataString());
    }
}
