/*
 * Connects HomeActivity's view fields to the views of its layout by id and clears them again. The
 * one-argument constructor searches the activity's whole window, and the other searches a given
 * view. After unbind the fields are null, and a second unbind throws.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingyu.print.R;

public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while the views are bound; unbind clears it first so the bindings can be released
   * only once.
   */
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The decor view holds the whole window, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view is of another type, so every one of these views must exist in the layout.
    target.btnBanmian = Utils.findRequiredViewAsType(source, R.id.btn_banmian, "field 'btnBanmian'", TextView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.btnText = Utils.findRequiredViewAsType(source, R.id.btn_text, "field 'btnText'", TextView.class);
    target.btnMoban = Utils.findRequiredViewAsType(source, R.id.btn_moban, "field 'btnMoban'", TextView.class);
    target.btnDevice = Utils.findRequiredViewAsType(source, R.id.btn_device, "field 'btnDevice'", TextView.class);
    target.btnDayin = Utils.findRequiredViewAsType(source, R.id.btn_dayin, "field 'btnDayin'", TextView.class);
    target.btnShezhi = Utils.findRequiredViewAsType(source, R.id.btn_shezhi, "field 'btnShezhi'", TextView.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", TextView.class);
    target.btnZidong = Utils.findRequiredViewAsType(source, R.id.btn_zidong, "field 'btnZidong'", TextView.class);
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawerLayout, "field 'drawerLayout'", DrawerLayout.class);
    target.menuLayoutLeft = Utils.findRequiredViewAsType(source, R.id.menu_layout_left, "field 'menuLayoutLeft'", FrameLayout.class);
    target.btnLuokuan = Utils.findRequiredViewAsType(source, R.id.btn_luokuan, "field 'btnLuokuan'", TextView.class);
    target.parentFl = Utils.findRequiredViewAsType(source, R.id.parentFl, "field 'parentFl'", RelativeLayout.class);
    target.btnHengban = Utils.findRequiredViewAsType(source, R.id.btn_hengban, "field 'btnHengban'", TextView.class);
    target.btnQuene = Utils.findRequiredViewAsType(source, R.id.btn_quene, "field 'btnQuene'", TextView.class);
    target.btnShop = Utils.findRequiredViewAsType(source, R.id.btn_shop, "field 'btnShop'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views.
    target.btnBanmian = null;
    target.rlMain = null;
    target.btnText = null;
    target.btnMoban = null;
    target.btnDevice = null;
    target.btnDayin = null;
    target.btnShezhi = null;
    target.btnSave = null;
    target.btnZidong = null;
    target.drawerLayout = null;
    target.menuLayoutLeft = null;
    target.btnLuokuan = null;
    target.parentFl = null;
    target.btnHengban = null;
    target.btnQuene = null;
    target.btnShop = null;
  }
}
