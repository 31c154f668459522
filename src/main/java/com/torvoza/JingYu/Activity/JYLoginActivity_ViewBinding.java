/*
 * Connects JYLoginActivity's fields and click handlers to its layout and disconnects them on
 * unbind. countdownTv serves as both a field and the getCode trigger, while loginTv is bound only
 * as the login trigger. The clicked views are kept in fields so unbind can remove their listeners.
 */
package com.torvoza.JingYu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jingyu.print.R;

public class JYLoginActivity_ViewBinding implements Unbinder {
  private JYLoginActivity target;

  private View countdownTvView;

  private View loginTvView;

  @UiThread
  public JYLoginActivity_ViewBinding(JYLoginActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JYLoginActivity_ViewBinding(final JYLoginActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEt = Utils.findRequiredViewAsType(source, R.id.phoneEt, "field 'phoneEt'", EditText.class);
    target.codeEt = Utils.findRequiredViewAsType(source, R.id.codeEt, "field 'codeEt'", EditText.class);
    // A single required lookup gives both the countdownTv field and its click target; the
    // description names both uses, so an error for a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.countdownTv, "field 'countdownTv' and method 'getCode'");
    target.countdownTv = Utils.castView(view, R.id.countdownTv, "field 'countdownTv'", TextView.class);
    countdownTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap will not send two
    // code requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getCode();
      }
    });
    // loginTv has no field on the activity, so the view is kept here only to detach its listener
    // later.
    view = Utils.findRequiredView(source, R.id.loginTv, "method 'login'");
    loginTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JYLoginActivity target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEt = null;
    target.codeEt = null;
    target.countdownTv = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // references back to the activity through these callbacks.
    countdownTvView.setOnClickListener(null);
    countdownTvView = null;
    loginTvView.setOnClickListener(null);
    loginTvView = null;
  }
}
