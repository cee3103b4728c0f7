/*
 * Fills a MainActivity's container, bottom bar and content fields with views found by id, and
 * clears them again in unbind. Only one unbind is allowed: it nulls the kept target first, so a
 * second call throws IllegalStateException.
 */
package com.raltaren.laohucaijing.ui.main;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.widget.buttomtab.BottomBar;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Without an explicit root, lookups start from the window's decor view, which holds the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // Each id is looked up under source and cast to the given class; the quoted text names the
        // field in any error.
        target.mainFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mainFrameLayout'", FrameLayout.class);
        target.mainBottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'mainBottomBar'", BottomBar.class);
        target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mainFrameLayout = null;
        target.mainBottomBar = null;
        target.mainContent = null;
    }
}
