/*
 * Connects TempletActivity's five annotated view fields to views in its layout, and clears them
 * again on unbind. Construction looks each id up in the given root view, and unbind may run only
 * once per binding.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingyu.print.R;

public class TempletActivity_ViewBinding implements Unbinder {
  private TempletActivity target;

  @UiThread
  public TempletActivity_ViewBinding(TempletActivity target) {
    // Uses the window's decor view as the root, so every id in the activity's content is
    // reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TempletActivity_ViewBinding(TempletActivity target, View source) {
    this.target = target;

    // Throws if the id is not found or the view is not of the requested class; the quoted field
    // name goes into that error message.
    target.rbXilian = Utils.findRequiredViewAsType(source, R.id.rb_xilian, "field 'rbXilian'", RadioButton.class);
    target.rbSangli = Utils.findRequiredViewAsType(source, R.id.rb_sangli, "field 'rbSangli'", RadioButton.class);
    target.rbZidingyi = Utils.findRequiredViewAsType(source, R.id.rb_zidingyi, "field 'rbZidingyi'", RadioButton.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.rgTemplet = Utils.findRequiredViewAsType(source, R.id.rg_templet, "field 'rgTemplet'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TempletActivity target = this.target;
    // Calling unbind a second time fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the activity reference first so later calls hit the check above.
    this.target = null;

    target.rbXilian = null;
    target.rbSangli = null;
    target.rbZidingyi = null;
    target.recycleView = null;
    target.rgTemplet = null;
  }
}
