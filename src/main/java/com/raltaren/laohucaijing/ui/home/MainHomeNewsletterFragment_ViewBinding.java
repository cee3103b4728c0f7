/*
 * Connects MainHomeNewsletterFragment's annotated fields to views found by id in the inflated
 * layout. It also routes image_view_search clicks to the fragment's onClickView through a
 * debouncing listener. unbind reverses all of this and can be called only once per binding.
 */
package com.raltaren.laohucaijing.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;

public class MainHomeNewsletterFragment_ViewBinding implements Unbinder {
    private MainHomeNewsletterFragment target;

    private View imageViewSearchView;

    @UiThread
    public MainHomeNewsletterFragment_ViewBinding(final MainHomeNewsletterFragment fragment, View source) {
        this.target = fragment;

        fragment.tabLayoutBigEvent = Utils.findRequiredViewAsType(source, R.id.tab_layout_big_event, "field 'tabLayoutBigEvent'", SlidingTabLayout.class);
        fragment.viewpagerBigEvent = Utils.findRequiredViewAsType(source, R.id.viewpager_big_event, "field 'viewpagerBigEvent'", ViewPager.class);
        fragment.lin_search = Utils.findRequiredViewAsType(source, R.id.lin_search, "field 'lin_search'", LinearLayout.class);
        // The lookup fails with the given description if the id is missing. The view is kept in
        // imageViewSearchView so that unbind can remove its listener later.
        View view = Utils.findRequiredView(source, R.id.image_view_search, "field 'image_view_search' and method 'onClickView'");
        fragment.image_view_search = Utils.castView(view, R.id.image_view_search, "field 'image_view_search'", ImageView.class);
        this.imageViewSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClickView(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MainHomeNewsletterFragment target = this.target;
        // A second unbind throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayoutBigEvent = null;
        target.viewpagerBigEvent = null;
        target.lin_search = null;
        target.image_view_search = null;

        // Removing the listener also drops the listener's captured reference to the fragment.
        imageViewSearchView.setOnClickListener(null);
        imageViewSearchView = null;
    }
}
