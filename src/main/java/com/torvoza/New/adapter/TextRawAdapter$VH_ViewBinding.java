/*
 * Connects a TextRawAdapter.VH holder to its row views. The constructor finds the content text
 * view and the delete icon by id and stores them on the holder, and unbind clears both fields.
 */
package com.torvoza.New.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.king.zxing.R;

public class TextRawAdapter$VH_ViewBinding implements Unbinder {
    private TextRawAdapter.VH target;

    @UiThread
    public TextRawAdapter$VH_ViewBinding(TextRawAdapter.VH target, View source) {
        this.target = target;

        // The two ids come from different R classes, matching the ids named in the holder's
        // annotations.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.delete = Utils.findRequiredViewAsType(source, com.jingyu.print.R.id.delete, "field 'delete'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TextRawAdapter.VH target = this.target;
        // Calling unbind twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.content = null;
        target.delete = null;
    }
}
