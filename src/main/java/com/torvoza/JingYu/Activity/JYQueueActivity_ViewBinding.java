/*
 * Finds the four views that JYQueueActivity binds by id and assigns them to its fields, then
 * clears them again on unbind. The one-argument constructor searches the activity's decor view.
 * findRequiredViewAsType throws if a view is missing or of the wrong type. The title and right ids
 * come from the com.king.zxing R class, not the app's own.
 */
package com.torvoza.JingYu.Activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingyu.print.R;

public class JYQueueActivity_ViewBinding implements Unbinder {
  private JYQueueActivity target;

  @UiThread
  public JYQueueActivity_ViewBinding(JYQueueActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JYQueueActivity_ViewBinding(JYQueueActivity target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.title, "field 'title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, com.king.zxing.R.id.right, "field 'right'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JYQueueActivity target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
    target.right = null;
    target.listView = null;
  }
}
