/*
 * Connects TextSettingActivity's annotated view fields to the views in its layout and clears them
 * again. The two-argument constructor looks up each id under the given root and assigns the
 * matching field. unbind nulls the same fields and drops the activity reference.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingyu.print.R;

public class TextSettingActivity_ViewBinding implements Unbinder {
  private TextSettingActivity target;

  @UiThread
  public TextSettingActivity_ViewBinding(TextSettingActivity target) {
    // Searches from the window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextSettingActivity_ViewBinding(TextSettingActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the stated class,
    // and the quoted field name appears in that error.
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rbDan = Utils.findRequiredViewAsType(source, R.id.rb_dan, "field 'rbDan'", RadioButton.class);
    target.rbShuang = Utils.findRequiredViewAsType(source, R.id.rb_shuang, "field 'rbShuang'", RadioButton.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'editText'", EditText.class);
    target.btnKongge = Utils.findRequiredViewAsType(source, R.id.btn_kongge, "field 'btnKongge'", TextView.class);
    target.btnShuanglian = Utils.findRequiredViewAsType(source, R.id.btn_shuanglian, "field 'btnShuanglian'", TextView.class);
    target.btnSanlian = Utils.findRequiredViewAsType(source, R.id.btn_sanlian, "field 'btnSanlian'", TextView.class);
    target.editText2 = Utils.findRequiredViewAsType(source, R.id.edit_text_2, "field 'editText2'", EditText.class);
    target.ziti = Utils.findRequiredViewAsType(source, R.id.ziti, "field 'ziti'", TextView.class);
    target.layoutShuang = Utils.findRequiredViewAsType(source, R.id.layout_shuang, "field 'layoutShuang'", RelativeLayout.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right, "field 'right'", TextView.class);
    target.textRawListView = Utils.findRequiredViewAsType(source, R.id.text_raw_listview, "field 'textRawListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextSettingActivity target = this.target;
    // A second unbind call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the activity no longer refers to these views after unbind.
    target.back = null;
    target.title = null;
    target.rbDan = null;
    target.rbShuang = null;
    target.radioGroup = null;
    target.editText = null;
    target.btnKongge = null;
    target.btnShuanglian = null;
    target.btnSanlian = null;
    target.editText2 = null;
    target.ziti = null;
    target.layoutShuang = null;
    target.right = null;
    target.textRawListView = null;
  }
}
