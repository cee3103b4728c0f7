/*
 * Binds the landscape quote activity's sixteen view fields and its close button to views found
 * under a root view, and clears them again on unbind. It implements Unbinder directly and has no
 * parent binding to call. A debouncing listener sends the close click to onClickView. unbind can
 * run only once: a second call throws IllegalStateException.
 */
package com.raltaren.laohucaijing.ui.market;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.widget.ViewPagerEx;

public class MarketDetailsHorizontalScreenActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check in unbind uses this to reject a second call.
     */
    private MarketDetailsHorizontalScreenActivity target;

    /**
     * Kept so unbind can detach the close listener.
     */
    private View imageViewCloseView;

    @UiThread
    public MarketDetailsHorizontalScreenActivity_ViewBinding(MarketDetailsHorizontalScreenActivity target) {
        // Searches the whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketDetailsHorizontalScreenActivity_ViewBinding(final MarketDetailsHorizontalScreenActivity target, View source) {
        // With no parent binding, this class binds every field itself.
        this.target = target;

        // Each required lookup throws if the id is absent or the view is not of the given type;
        // the quoted text names the field in that error.
        target.txtNowPrice = Utils.findRequiredViewAsType(source, R.id.txt_nowPrice, "field 'txtNowPrice'", TextView.class);
        target.txtDiffMoney = Utils.findRequiredViewAsType(source, R.id.txt_diff_money, "field 'txtDiffMoney'", TextView.class);
        target.txtDiffRate = Utils.findRequiredViewAsType(source, R.id.txt_diff_rate, "field 'txtDiffRate'", TextView.class);
        target.txtAllValue = Utils.findRequiredViewAsType(source, R.id.txt_all_value, "field 'txtAllValue'", TextView.class);
        target.txtOpenPrice = Utils.findRequiredViewAsType(source, R.id.txt_openPrice, "field 'txtOpenPrice'", TextView.class);
        target.txtYestodayClosePrice = Utils.findRequiredViewAsType(source, R.id.txt_yestodayClosePrice, "field 'txtYestodayClosePrice'", TextView.class);
        target.txtCirculationValue = Utils.findRequiredViewAsType(source, R.id.txt_circulation_value, "field 'txtCirculationValue'", TextView.class);
        target.txtTodayMax = Utils.findRequiredViewAsType(source, R.id.txt_todayMax, "field 'txtTodayMax'", TextView.class);
        target.txtTodayMin = Utils.findRequiredViewAsType(source, R.id.txt_todayMin, "field 'txtTodayMin'", TextView.class);
        target.txtPe = Utils.findRequiredViewAsType(source, R.id.txt_pe, "field 'txtPe'", TextView.class);
        target.txtTradeNum = Utils.findRequiredViewAsType(source, R.id.txt_tradeNum, "field 'txtTradeNum'", TextView.class);
        target.txtTradeAmount = Utils.findRequiredViewAsType(source, R.id.txt_tradeAmount, "field 'txtTradeAmount'", TextView.class);
        target.tabLayoutKline = Utils.findRequiredViewAsType(source, R.id.tab_layout_kline, "field 'tabLayoutKline'", SlidingTabLayout.class);
        target.viewPagerKline = Utils.findRequiredViewAsType(source, R.id.view_pager_kline, "field 'viewPagerKline'", ViewPagerEx.class);
        target.txtProductName = Utils.findRequiredViewAsType(source, R.id.txt_productName, "field 'txtProductName'", TextView.class);
        target.txtProductCode = Utils.findRequiredViewAsType(source, R.id.txt_productCode, "field 'txtProductCode'", TextView.class);

        // The close image is looked up as a plain view because it is only a click target and has
        // no field.
        View imageViewCloseView = Utils.findRequiredView(source, R.id.imageView_close, "method 'onClickView'");
        this.imageViewCloseView = imageViewCloseView;
        // The debounced click goes to onClickView, which finishes the activity when it sees the
        // close id.
        imageViewCloseView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target so the null check and the field clearing below act on the same object.
        MarketDetailsHorizontalScreenActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this first is what makes a second unbind call fail.
        this.target = null;

        target.txtNowPrice = null;
        target.txtDiffMoney = null;
        target.txtDiffRate = null;
        target.txtAllValue = null;
        target.txtOpenPrice = null;
        target.txtYestodayClosePrice = null;
        target.txtCirculationValue = null;
        target.txtTodayMax = null;
        target.txtTodayMin = null;
        target.txtPe = null;
        target.txtTradeNum = null;
        target.txtTradeAmount = null;
        target.tabLayoutKline = null;
        target.viewPagerKline = null;
        target.txtProductName = null;
        target.txtProductCode = null;

        // Detaching the listener releases the anonymous class, which holds the activity.
        imageViewCloseView.setOnClickListener(null);
        imageViewCloseView = null;
    }
}
