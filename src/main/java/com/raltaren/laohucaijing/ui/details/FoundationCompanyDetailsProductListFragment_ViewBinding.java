/*
 * Connects FoundationCompanyDetailsProductListFragment's three view fields and its onViewClicked
 * handler to the inflated layout, after BaseListFragment_ViewBinding has bound the inherited
 * views. The constructor looks up each required view, assigns it into the fragment and sends
 * clicks from the type, net-value and daily-gain headers to onViewClicked. unbind reverses this,
 * detaching listeners and nulling fields so the fragment keeps no views once its layout is gone.
 */
package com.raltaren.laohucaijing.ui.details;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListFragment_ViewBinding;

public class FoundationCompanyDetailsProductListFragment_ViewBinding extends BaseListFragment_ViewBinding {
    /**
     * Cleared by unbind; a null value marks the bindings as already released.
     */
    private FoundationCompanyDetailsProductListFragment target;

    /**
     * Header views are kept so unbind can remove their click listeners.
     */
    private View linTypeView;
    private View linNetValueView;
    private View linDayGaiView;

    @UiThread
    public FoundationCompanyDetailsProductListFragment_ViewBinding(final FoundationCompanyDetailsProductListFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws, naming the field, if the layout lacks the id or the view is of
        // another type.
        target.imageNetValue = Utils.findRequiredViewAsType(source, R.id.image_net_value, "field 'imageNetValue'", ImageView.class);
        target.imageDayGain = Utils.findRequiredViewAsType(source, R.id.image_dayGain, "field 'imageDayGain'", ImageView.class);
        target.txtType = Utils.findRequiredViewAsType(source, R.id.txt_type, "field 'txtType'", TextView.class);

        View linTypeView = Utils.findRequiredView(source, R.id.lin_type, "method 'onViewClicked'");
        this.linTypeView = linTypeView;
        // The debouncing listener suppresses a rapid second click; all three headers share one
        // handler that switches on the view id.
        this.linTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onViewClicked(p0);
            }
        });

        View linNetValueView = Utils.findRequiredView(source, R.id.lin_net_value, "method 'onViewClicked'");
        this.linNetValueView = linNetValueView;
        this.linNetValueView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onViewClicked(p0);
            }
        });

        View linDayGaiView = Utils.findRequiredView(source, R.id.lin_dayGai, "method 'onViewClicked'");
        this.linDayGaiView = linDayGaiView;
        this.linDayGaiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onViewClicked(p0);
            }
        });

    }

    @Override
    public void unbind() {
        FoundationCompanyDetailsProductListFragment target = this.target;
        // Guards against a second call; target is nulled straight after, so only the first call
        // gets past this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageNetValue = null;
        target.imageDayGain = null;
        target.txtType = null;

        this.linTypeView.setOnClickListener(null);
        this.linTypeView = null;
        this.linNetValueView.setOnClickListener(null);
        this.linNetValueView = null;
        this.linDayGaiView.setOnClickListener(null);
        this.linDayGaiView = null;

        // The base binding is released last, after this class's own fields and listeners.
        super.unbind();
    }
}
