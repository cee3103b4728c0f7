/*
 * Renders each stock row with its name and code, plus a follow button whose background, label and
 * text colour come from the item's selected flag. The button is registered as a child-click target
 * so the host can react to taps.
 */
package com.raltaren.laohucaijing.ui.home.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean;

public class AddOptionalNewRecyclerAdapter extends BaseQuickAdapter<StockRelationChartBean, BaseViewHolder> {
    private Context context;

    public AddOptionalNewRecyclerAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockRelationChartBean item) {
        // Both branches set background, text and colour, so a recycled row never keeps the
        // previous item's button style.
        if (item.isSelect()) {
            helper.setBackgroundRes(R.id.txt_isAdd, R.drawable.shape_cccccc_13dp);
            helper.setText(R.id.txt_isAdd, "已关注");
            helper.setTextColor(R.id.txt_isAdd, context.getResources().getColor(R.color.color_cccccc));
        } else {
            helper.setBackgroundRes(R.id.txt_isAdd, R.drawable.shape_359ffb_13dp);
            helper.setText(R.id.txt_isAdd, "关注");
            helper.setTextColor(R.id.txt_isAdd, context.getResources().getColor(R.color.color_378EE1));
        }
        helper.setText(R.id.txt_stock_name, item.getStockName());
        helper.setText(R.id.txt_stock_code, item.getStockCode());
        // Taps on the button go to the adapter's child-click listener rather than the item-click
        // listener. The selected flag is not changed here, so the host must update it and refresh
        // the row.
        helper.addOnClickListener(R.id.txt_isAdd);
    }
}
