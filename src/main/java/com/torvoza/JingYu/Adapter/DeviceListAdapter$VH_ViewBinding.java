/*
 * Assigns the two text fields of DeviceListAdapter.VH from the row view by id, throwing if either
 * view is missing. It nulls them on unbind, and a second unbind throws.
 */
package com.torvoza.JingYu.Adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingyu.print.R;

public class DeviceListAdapter$VH_ViewBinding implements Unbinder {
  private DeviceListAdapter.VH target;

  /**
   * Reached from the VH constructor through ButterKnife.bind, with the inflated row as source.
   */
  @UiThread
  public DeviceListAdapter$VH_ViewBinding(DeviceListAdapter.VH target, View source) {
    this.target = target;

    target.idTv = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'idTv'", TextView.class);
    target.macTv = Utils.findRequiredViewAsType(source, R.id.tv_mac, "field 'macTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListAdapter.VH target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.idTv = null;
    target.macTv = null;
  }
}
