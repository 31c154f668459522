/*
 * Wires a CodeInputDialogHandler to its inflated view: it fills inputEt and attaches click
 * listeners that call barcodeScan and addCode. Each required lookup throws if its id is missing
 * from the layout. unbind reverses this once by clearing the field and both listeners.
 */
package com.torvoza.JingYu.Utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jingyu.print.R;

public class CodeInputDialogHandler_ViewBinding implements Unbinder {
  private CodeInputDialogHandler target;

  private View scanIv;
  private View confirmTv;

  @UiThread
  public CodeInputDialogHandler_ViewBinding(final CodeInputDialogHandler target, View view) {
    this.target = target;

    target.inputEt = Utils.findRequiredViewAsType(view, R.id.inputEt, "field 'inputEt'", EditText.class);
    View view1;
    view1 = Utils.findRequiredView(view, R.id.scanIv, "method 'barcodeScan'");
    scanIv = view1;
    // The debouncing listener ignores rapid repeat taps, so one press triggers one call.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barcodeScan();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.confirmTv, "method 'addCode'");
    confirmTv = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCode();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CodeInputDialogHandler target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check and throw
    // IllegalStateException instead of touching views that were already released.
    this.target = null;

    target.inputEt = null;

    scanIv.setOnClickListener(null);
    scanIv = null;
    confirmTv.setOnClickListener(null);
    confirmTv = null;
  }
}
