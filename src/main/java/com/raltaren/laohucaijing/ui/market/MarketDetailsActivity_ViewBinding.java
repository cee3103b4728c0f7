/*
 * Binds the widgets of MarketDetailsActivity to its fields and attaches its click handlers,
 * working from a root view. The constructor runs the parent binding first, then looks up each
 * required view by id and casts it to the field's type. Clicks on the "more" text and on the
 * ranking-type row both go through a debouncing listener to the activity's onViewClicked, with the
 * clicked view passed along. unbind undoes all of this in reverse: it nulls the activity's fields,
 * detaches both listeners, and then runs the parent's unbind.
 */
package com.raltaren.laohucaijing.ui.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListActivity_ViewBinding;
import com.raltaren.laohucaijing.widget.ViewPagerEx;

public class MarketDetailsActivity_ViewBinding extends BaseListActivity_ViewBinding {
    /**
     * Holds the bound activity until unbind; a null value marks that the bindings have already
     * been cleared.
     */
    private MarketDetailsActivity target;

    /**
     * Kept only so unbind can detach the listener from this view later.
     */
    private View txtMoreView;
    private View linRankingRankTypeView;

    @UiThread
    public MarketDetailsActivity_ViewBinding(MarketDetailsActivity target) {
        // Uses the window's decor view as the search root, so any id inside the activity's window
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MarketDetailsActivity_ViewBinding(final MarketDetailsActivity target, View source) {
        // The parent binding runs first, so the base-list views are bound before this class's own
        // views.
        super(target, source);

        this.target = target;

        // Each lookup must succeed. The quoted text describes the field for the exception thrown
        // when the id is missing or the view has the wrong type.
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
        target.linHandTurnoverRate = Utils.findRequiredViewAsType(source, R.id.lin_HandTurnoverRate, "field 'linHandTurnoverRate'", LinearLayout.class);
        target.imageRankingRankType = Utils.findRequiredViewAsType(source, R.id.image_ranking_rank_type, "field 'imageRankingRankType'", ImageView.class);

        // Both click targets use the same onViewClicked handler and receive the clicked view as
        // its argument; the debouncing listener drops rapid repeat clicks.
        View txtMoreView = Utils.findRequiredView(source, R.id.txt_more, "method 'onViewClicked'");
        this.txtMoreView = txtMoreView;
        txtMoreView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        View linRankingRankTypeView = Utils.findRequiredView(source, R.id.lin_ranking_rank_type, "method 'onViewClicked'");
        this.linRankingRankTypeView = linRankingRankTypeView;
        linRankingRankTypeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reads the target into a local first, so the check and the clearing below act on the same
        // reference.
        MarketDetailsActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing this before the fields makes a second unbind call fail with the exception above
        // instead of running again.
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
        target.linHandTurnoverRate = null;
        target.imageRankingRankType = null;

        // Removing the listener drops the anonymous class, which captured the activity.
        txtMoreView.setOnClickListener(null);
        txtMoreView = null;

        linRankingRankTypeView.setOnClickListener(null);
        linRankingRankTypeView = null;

        // The parent unbinds last, the reverse of the constructor's order.
        super.unbind();
    }
}
