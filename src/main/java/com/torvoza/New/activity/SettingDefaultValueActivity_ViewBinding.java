/*
 * Binds SettingDefaultValueActivity's eight view fields from the window and clears them again, in
 * the same way as the other binding. The constructor fills each field by id and throws if a view
 * is missing or of the wrong type; unbind nulls the fields and refuses a second call.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingyu.print.R;

public class SettingDefaultValueActivity_ViewBinding implements Unbinder {
  private SettingDefaultValueActivity target;

  @UiThread
  public SettingDefaultValueActivity_ViewBinding(SettingDefaultValueActivity target) {
    // Searches from the decor view, so setContentView in loadXml must run before ButterKnife.bind
    // creates this object.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingDefaultValueActivity_ViewBinding(SettingDefaultValueActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    // value is an EditText; the activity's save listeners read the text to store from this view.
    target.value = Utils.findRequiredViewAsType(source, R.id.value, "field 'value'", EditText.class);
    target.danwei = Utils.findRequiredViewAsType(source, R.id.danwei, "field 'danwei'", TextView.class);
    target.limit = Utils.findRequiredViewAsType(source, R.id.limit, "field 'limit'", TextView.class);
    target.layoutLimit = Utils.findRequiredViewAsType(source, R.id.layout_limit, "field 'layoutLimit'", LinearLayout.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.save, "field 'save'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingDefaultValueActivity target = this.target;
    // Throws on a repeated unbind. target is cleared first, so any later call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.content = null;
    target.value = null;
    target.danwei = null;
    target.limit = null;
    target.layoutLimit = null;
    target.save = null;
  }
}
