/*
 * Binds the tv_close view into BrowserActivity.txtClose, searching the window's decor view when no
 * source view is given. unbind clears the field and the stored target, and a second unbind throws
 * IllegalStateException.
 */
package com.raltaren.laohucaijing.webutils.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class BrowserActivity_ViewBinding implements Unbinder {
    private BrowserActivity target;

    @UiThread
    public BrowserActivity_ViewBinding(BrowserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrowserActivity_ViewBinding(BrowserActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception if tv_close is missing from the layout or
        // is not a TextView.
        target.txtClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'txtClose'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrowserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtClose = null;
    }
}
