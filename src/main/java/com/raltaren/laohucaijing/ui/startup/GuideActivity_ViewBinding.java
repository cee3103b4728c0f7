/*
 * Connects GuideActivity to its views: the constructor looks up the pager, the dot row and the
 * skip text by id and assigns them to the activity's fields, and unbind clears those fields again.
 * unbind may run only once per binding.
 */
package com.raltaren.laohucaijing.ui.startup;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // Uses the window's decor view as the root for every id lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the view is missing or of another type, and its
        // message names the field.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.linIdentification = Utils.findRequiredViewAsType(source, R.id.lin_Identification, "field 'linIdentification'", LinearLayout.class);
        target.txtOnce = Utils.findRequiredViewAsType(source, R.id.txt_once, "field 'txtOnce'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind throws instead of clearing the fields again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is dropped before the fields are nulled, so any later unbind hits the check
        // above.
        this.target = null;

        target.mViewPager = null;
        target.linIdentification = null;
        target.txtOnce = null;
    }
}
