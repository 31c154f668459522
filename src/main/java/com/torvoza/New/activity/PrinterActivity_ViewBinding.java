/*
 * Connects PrinterActivity's view fields to views in its layout, and clears them again. The
 * one-argument constructor searches the window's decor view, while the two-argument one looks up
 * each id under the given root. findRequiredViewAsType throws if a view is missing or has the
 * wrong type, and names the field in its message. unbind nulls every field and can succeed only
 * once.
 */
package com.torvoza.New.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvoza.New.view.AmountView;
import com.jingyu.print.R;

public class PrinterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private PrinterActivity target;

  @UiThread
  public PrinterActivity_ViewBinding(PrinterActivity target) {
    // The content view must already be set, since the decor view holds the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrinterActivity_ViewBinding(PrinterActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.amountSudu = Utils.findRequiredViewAsType(source, R.id.amount_sudu, "field 'amountSudu'", AmountView.class);
    target.amountNongdu = Utils.findRequiredViewAsType(source, R.id.amount_nongdu, "field 'amountNongdu'", AmountView.class);
    target.amountFenshu = Utils.findRequiredViewAsType(source, R.id.amount_fenshu, "field 'amountFenshu'", AmountView.class);
    target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", Button.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.empty, "field 'empty'", Button.class);
    target.queue = Utils.findRequiredViewAsType(source, R.id.queue, "field 'queue'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrinterActivity target = this.target;
    // target is cleared right after this check, so a second unbind fails here instead of nulling
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.status = null;
    target.amountSudu = null;
    target.amountNongdu = null;
    target.amountFenshu = null;
    target.start = null;
    target.empty = null;
    target.queue = null;
  }
}
