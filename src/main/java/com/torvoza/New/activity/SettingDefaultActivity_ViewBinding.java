/*
 * Connects SettingDefaultActivity to the views of its window. The constructor looks each view up
 * by resource id and stores it straight into a field of the activity, and unbind later sets those
 * same fields back to null, in the same order. Most entries come in pairs: a TextView or
 * SwitchCompat holding a value, plus the LinearLayout row around it. back, title and logoutBtn
 * stand alone. The activity's content view must already be set before construction, and unbind may
 * run only once, because a second call finds target already cleared and throws.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingyu.print.R;

/**
 * Implements the library's Unbinder interface, so whoever holds this object can release every view
 * reference with one unbind call without knowing the fields.
 */
public class SettingDefaultActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind and is null afterwards; that null is how a repeated
   * unbind is detected.
   */
  private SettingDefaultActivity target;

  /**
   * Convenience constructor that searches the whole window starting from its decor view. This
   * works only after the activity has called setContentView; otherwise the required lookups below
   * find nothing and throw.
   */
  @UiThread
  public SettingDefaultActivity_ViewBinding(SettingDefaultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the actual binding against any root view passed in. Because it writes the target's fields
   * directly, those fields must be visible from this package and cannot be private.
   */
  @UiThread
  public SettingDefaultActivity_ViewBinding(SettingDefaultActivity target, View source) {
    this.target = target;

    // Each lookup is required: if the id is absent under source or the view is not of the
    // requested class, the library throws, and the quoted field description names the field that
    // failed. Layout ids and these lines must therefore change together.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The value view and its enclosing row are bound as separate fields, for example zhichang and
    // layoutZhichang, so the activity can set text on one and handle clicks or visibility on the
    // other.
    target.zhichang = Utils.findRequiredViewAsType(source, R.id.zhichang, "field 'zhichang'", TextView.class);
    target.layoutZhichang = Utils.findRequiredViewAsType(source, R.id.layout_zhichang, "field 'layoutZhichang'", LinearLayout.class);
    target.zhikuan = Utils.findRequiredViewAsType(source, R.id.zhikuan, "field 'zhikuan'", TextView.class);
    target.layoutZhikuan = Utils.findRequiredViewAsType(source, R.id.layout_zhikuan, "field 'layoutZhikuan'", LinearLayout.class);
    target.zigao = Utils.findRequiredViewAsType(source, R.id.zigao, "field 'zigao'", TextView.class);
    target.layoutZigao = Utils.findRequiredViewAsType(source, R.id.layout_zigao, "field 'layoutZigao'", LinearLayout.class);
    target.zitijianju = Utils.findRequiredViewAsType(source, R.id.zitijianju, "field 'zitijianju'", TextView.class);
    target.layoutZitijianju = Utils.findRequiredViewAsType(source, R.id.layout_zitijianju, "field 'layoutZitijianju'", LinearLayout.class);
    target.shangkong = Utils.findRequiredViewAsType(source, R.id.shangkong, "field 'shangkong'", TextView.class);
    target.layoutShangkong = Utils.findRequiredViewAsType(source, R.id.layout_shangkong, "field 'layoutShangkong'", LinearLayout.class);
    target.xiakong = Utils.findRequiredViewAsType(source, R.id.xiakong, "field 'xiakong'", TextView.class);
    target.layoutXiakong = Utils.findRequiredViewAsType(source, R.id.layout_xiakong, "field 'layoutXiakong'", LinearLayout.class);
    target.hengpian = Utils.findRequiredViewAsType(source, R.id.hengpian, "field 'hengpian'", TextView.class);
    target.layoutHengpian = Utils.findRequiredViewAsType(source, R.id.layout_hengpian, "field 'layoutHengpian'", LinearLayout.class);
    target.shupian = Utils.findRequiredViewAsType(source, R.id.shupian, "field 'shupian'", TextView.class);
    target.layoutShupian = Utils.findRequiredViewAsType(source, R.id.layout_shupian, "field 'layoutShupian'", LinearLayout.class);
    target.huabianjianju = Utils.findRequiredViewAsType(source, R.id.huabianjianju, "field 'huabianjianju'", TextView.class);
    target.layoutHuabianjianju = Utils.findRequiredViewAsType(source, R.id.layout_huabianjianju, "field 'layoutHuabianjianju'", LinearLayout.class);
    target.huabianyangshi = Utils.findRequiredViewAsType(source, R.id.huabianyangshi, "field 'huabianyangshi'", TextView.class);
    target.layoutHuabianyangshi = Utils.findRequiredViewAsType(source, R.id.layout_huabianyangshi, "field 'layoutHuabianyangshi'", LinearLayout.class);
    // Toggle rows bind a SwitchCompat instead of a TextView. The switch id and the row id do not
    // share a stem here (switch_fenggexian with layout_fengexian), so both ids must be kept
    // exactly as written in the layout.
    target.switchFenggexian = Utils.findRequiredViewAsType(source, R.id.switch_fenggexian, "field 'switchFenggexian'", SwitchCompat.class);
    target.layoutFengexian = Utils.findRequiredViewAsType(source, R.id.layout_fengexian, "field 'layoutFengexian'", LinearLayout.class);
    target.switchYanwei = Utils.findRequiredViewAsType(source, R.id.switch_yanwei, "field 'switchYanwei'", SwitchCompat.class);
    target.layoutYanwei = Utils.findRequiredViewAsType(source, R.id.layout_yanwei, "field 'layoutYanwei'", LinearLayout.class);
    target.shuming = Utils.findRequiredViewAsType(source, R.id.shuming, "field 'shuming'", TextView.class);
    target.layoutShuming = Utils.findRequiredViewAsType(source, R.id.layout_shuming, "field 'layoutShuming'", LinearLayout.class);
    target.dianhua = Utils.findRequiredViewAsType(source, R.id.dianhua, "field 'dianhua'", TextView.class);
    target.layoutDianhua = Utils.findRequiredViewAsType(source, R.id.layout_dianhua, "field 'layoutDianhua'", LinearLayout.class);
    target.luokuanshupian = Utils.findRequiredViewAsType(source, R.id.luokuanshupian, "field 'luokuanshupian'", TextView.class);
    target.layoutLuokuanshupian = Utils.findRequiredViewAsType(source, R.id.layout_luokuanshupian, "field 'layoutLuokuanshupian'", LinearLayout.class);
    target.dayinsudu = Utils.findRequiredViewAsType(source, R.id.dayinsudu, "field 'dayinsudu'", TextView.class);
    target.layoutDayinsudu = Utils.findRequiredViewAsType(source, R.id.layout_dayinsudu, "field 'layoutDayinsudu'", LinearLayout.class);
    target.dayinnongdu = Utils.findRequiredViewAsType(source, R.id.dayinnongdu, "field 'dayinnongdu'", TextView.class);
    target.layoutDayinnongdu = Utils.findRequiredViewAsType(source, R.id.layout_dayinnongdu, "field 'layoutDayinnongdu'", LinearLayout.class);
    target.shuangpai = Utils.findRequiredViewAsType(source, R.id.shuangpai, "field 'shuangpai'", TextView.class);
    target.layoutShuangpai = Utils.findRequiredViewAsType(source, R.id.layout_shuangpai, "field 'layoutShuangpai'", LinearLayout.class);
    target.sanpai = Utils.findRequiredViewAsType(source, R.id.sanpai, "field 'sanpai'", TextView.class);
    target.layoutSanpai = Utils.findRequiredViewAsType(source, R.id.layout_sanpai, "field 'layoutSanpai'", LinearLayout.class);
    target.etc1 = Utils.findRequiredViewAsType(source, R.id.etc1, "field 'etc1'", TextView.class);
    target.layoutEtc1 = Utils.findRequiredViewAsType(source, R.id.layout_etc1, "field 'layoutEtc1'", LinearLayout.class);
    // The field ect2 is filled from R.id.ect2, while its row comes from R.id.layout_etc2. Renaming
    // either id in the layout needs the matching line here changed too.
    target.ect2 = Utils.findRequiredViewAsType(source, R.id.ect2, "field 'ect2'", TextView.class);
    target.layoutEtc2 = Utils.findRequiredViewAsType(source, R.id.layout_etc2, "field 'layoutEtc2'", LinearLayout.class);
    // Same pairing with different stems: switch_canjian goes into switchCanjian and layout_caijian
    // into layoutCaijian.
    target.switchCanjian = Utils.findRequiredViewAsType(source, R.id.switch_canjian, "field 'switchCanjian'", SwitchCompat.class);
    target.layoutCaijian = Utils.findRequiredViewAsType(source, R.id.layout_caijian, "field 'layoutCaijian'", LinearLayout.class);
    target.switchZidongpaiban = Utils.findRequiredViewAsType(source, R.id.switch_zidongpaiban, "field 'switchZidongpaiban'", SwitchCompat.class);
    target.layoutZidongpaiban = Utils.findRequiredViewAsType(source, R.id.layout_zidongpaiban, "field 'layoutZidongpaiban'", LinearLayout.class);
    target.switchXianshi = Utils.findRequiredViewAsType(source, R.id.switch_xianshi, "field 'switchXianshi'", SwitchCompat.class);
    target.layoutXianshi = Utils.findRequiredViewAsType(source, R.id.layout_xianshi, "field 'layoutXianshi'", LinearLayout.class);
    target.switchDibu = Utils.findRequiredViewAsType(source, R.id.switch_dibu, "field 'switchDibu'", SwitchCompat.class);
    target.layoutDibu = Utils.findRequiredViewAsType(source, R.id.layout_dibu, "field 'layoutDibu'", LinearLayout.class);
    target.switchLogo = Utils.findRequiredViewAsType(source, R.id.switch_logo, "field 'switchLogo'", SwitchCompat.class);
    target.layoutLogo = Utils.findRequiredViewAsType(source, R.id.layout_logo, "field 'layoutLogo'", LinearLayout.class);
    target.logoShupian = Utils.findRequiredViewAsType(source, R.id.logo_shupian, "field 'logoShupian'", TextView.class);
    target.layoutLogoShupian = Utils.findRequiredViewAsType(source, R.id.layout_logo_shupian, "field 'layoutLogoShupian'", LinearLayout.class);
    // logoutBtn is bound as a plain TextView on its own, with no row layout next to it.
    target.logoutBtn = Utils.findRequiredViewAsType(source, R.id.logout_btn, "field 'logoutBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingDefaultActivity target = this.target;
    // A second or later call fails fast here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched, so the guard above trips on any later call.
    this.target = null;

    // Dropping each view reference means the activity no longer reaches its view tree through
    // these fields; code that reads them after unbind sees null.
    target.back = null;
    target.title = null;
    target.zhichang = null;
    target.layoutZhichang = null;
    target.zhikuan = null;
    target.layoutZhikuan = null;
    target.zigao = null;
    target.layoutZigao = null;
    target.zitijianju = null;
    target.layoutZitijianju = null;
    target.shangkong = null;
    target.layoutShangkong = null;
    target.xiakong = null;
    target.layoutXiakong = null;
    target.hengpian = null;
    target.layoutHengpian = null;
    target.shupian = null;
    target.layoutShupian = null;
    target.huabianjianju = null;
    target.layoutHuabianjianju = null;
    target.huabianyangshi = null;
    target.layoutHuabianyangshi = null;
    target.switchFenggexian = null;
    target.layoutFengexian = null;
    target.switchYanwei = null;
    target.layoutYanwei = null;
    target.shuming = null;
    target.layoutShuming = null;
    target.dianhua = null;
    target.layoutDianhua = null;
    target.luokuanshupian = null;
    target.layoutLuokuanshupian = null;
    target.dayinsudu = null;
    target.layoutDayinsudu = null;
    target.dayinnongdu = null;
    target.layoutDayinnongdu = null;
    target.shuangpai = null;
    target.layoutShuangpai = null;
    target.sanpai = null;
    target.layoutSanpai = null;
    target.etc1 = null;
    target.layoutEtc1 = null;
    target.ect2 = null;
    target.layoutEtc2 = null;
    target.switchCanjian = null;
    target.layoutCaijian = null;
    target.switchZidongpaiban = null;
    target.layoutZidongpaiban = null;
    target.switchXianshi = null;
    target.layoutXianshi = null;
    target.switchDibu = null;
    target.layoutDibu = null;
    target.switchLogo = null;
    target.layoutLogo = null;
    target.logoShupian = null;
    target.layoutLogoShupian = null;
    target.logoutBtn = null;
  }
}
