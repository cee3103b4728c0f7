/*
 * Binds MarketKlineFragment's image button and chart view from the fragment's root view, and
 * routes the button's click to onViewClicked. The image is found once and used both as a field and
 * as a click target. unbind nulls both fields, detaches the listener and throws if it is called a
 * second time.
 */
package com.raltaren.laohucaijing.ui.market;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.stockChart.view.KLineView;
import com.raltaren.laohucaijing.R;

public class MarketKlineFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which tells unbind the bindings are gone.
     */
    private MarketKlineFragment target;

    private View imageLangView;

    @UiThread
    public MarketKlineFragment_ViewBinding(final MarketKlineFragment target, View source) {
        this.target = target;

        // A single lookup serves the field and the click handler, so the description names both of
        // them.
        View imageLangView = Utils.findRequiredView(source, R.id.image_lang, "field 'imageLang' and method 'onViewClicked'");
        // The cast checks that the view found is an ImageView and throws if it is not.
        target.imageLang = Utils.castView(imageLangView, R.id.image_lang, "field 'imageLang'", ImageView.class);
        this.imageLangView = imageLangView;
        imageLangView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The handler takes no arguments, so the clicked view is not passed on.
                target.onViewClicked();
            }
        });
        target.klineView = Utils.findRequiredViewAsType(source, R.id.kline_View, "field 'klineView'", KLineView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MarketKlineFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated unbind call throws.
        this.target = null;

        target.imageLang = null;
        target.klineView = null;

        // Removing the listener releases its reference to the fragment.
        imageLangView.setOnClickListener(null);
        imageLangView = null;
    }
}
