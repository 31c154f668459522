/*
 * Connects a TempletAdapter.VH holder to its row views and releases them again. The constructor
 * looks up three views by id in the inflated row and stores them in the holder's fields, and
 * unbind clears those fields.
 */
package com.torvoza.New.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jingyu.print.R;

public class TempletAdapter$VH_ViewBinding implements Unbinder {
    private TempletAdapter.VH target;

    @UiThread
    public TempletAdapter$VH_ViewBinding(TempletAdapter.VH target, View source) {
        this.target = target;

        // Each required lookup throws if its id is missing from the row layout, so item_templet
        // must contain all three views.
        target.textTemplet = Utils.findRequiredViewAsType(source, R.id.text_templet, "field 'textTemplet'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'delete'", ImageView.class);
        target.layoutTemplet = Utils.findRequiredView(source, R.id.layout_templet, "field 'layoutTemplet'");
    }

    @CallSuper
    @Override
    public void unbind() {
        TempletAdapter.VH target = this.target;
        // A second unbind call fails here because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textTemplet = null;
        target.delete = null;
        target.layoutTemplet = null;
    }
}
