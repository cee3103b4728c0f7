/*
 * Generated view binding for StockPersonFragment. The constructor looks up the tab layout and the
 * view pager by id in the inflated view and fails if either is missing or has the wrong type.
 * unbind clears both fields.
 */
package com.raltaren.laohucaijing.ui.membervip.companystock;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.raltaren.laohucaijing.R;

public class StockPersonFragment_ViewBinding implements Unbinder {

    private StockPersonFragment target;

    @UiThread
    public StockPersonFragment_ViewBinding(StockPersonFragment target, View source) {
        this.target = target;
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
        target.viewpagerBigEvent = Utils.findRequiredViewAsType(source, R.id.viewpager_big_event, "field 'viewpagerBigEvent'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StockPersonFragment target = this.target;
        // The target is set to null before the fields are cleared, so a second unbind call throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;



        target.tabLayout = null;
        target.viewpagerBigEvent = null;
    }
}
