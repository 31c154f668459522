/*
 * Wires a TextRawDialogHandler to its inflated view: it assigns ll3 and the three text fields,
 * then attaches debounced listeners on btn_confirm and btn_cancle that call confirm and dismiss.
 * Each required lookup throws if its id is missing from the layout or its view has the wrong type.
 * unbind clears the handler's fields and both listeners, and it may run only once.
 */
package com.torvoza.JingYu.Utils;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jingyu.print.R;

public class TextRawDialogHandler_ViewBinding implements Unbinder {
  private TextRawDialogHandler target;

  private View btnConfirm;
  private View btnCancle;

  @UiThread
  public TextRawDialogHandler_ViewBinding(final TextRawDialogHandler target, View view) {
    this.target = target;

    target.ll3 = Utils.findRequiredViewAsType(view, R.id.ll3, "field 'll3'", LinearLayout.class);
    target.et1 = Utils.findRequiredViewAsType(view, R.id.et1, "field 'et1'", EditText.class);
    target.et2 = Utils.findRequiredViewAsType(view, R.id.et2, "field 'et2'", EditText.class);
    target.et3 = Utils.findRequiredViewAsType(view, R.id.et3, "field 'et3'", EditText.class);
    View view1;
    view1 = Utils.findRequiredView(view, R.id.btn_confirm, "method 'confirm'");
    btnConfirm = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.btn_cancle, "method 'dismiss'");
    btnCancle = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismiss();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextRawDialogHandler target = this.target;
    // A null target means unbind already ran, so a second call throws instead of dereferencing
    // buttons that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll3 = null;
    target.et1 = null;
    target.et2 = null;
    target.et3 = null;

    // Removing the listeners drops their references to the handler, so the buttons no longer keep
    // it reachable.
    btnConfirm.setOnClickListener(null);
    btnConfirm = null;
    btnCancle.setOnClickListener(null);
    btnCancle = null;
  }
}
