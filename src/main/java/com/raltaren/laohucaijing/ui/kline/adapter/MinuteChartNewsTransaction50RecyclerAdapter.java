/*
 * Binds one trade row per list item in a quick-adapter list: time, price and count. The price and
 * count are colored by the trade's side.
 */
package com.raltaren.laohucaijing.ui.kline.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.kline.bean.MinuteChartNewsTransaction50Bean;

public class MinuteChartNewsTransaction50RecyclerAdapter extends BaseQuickAdapter<MinuteChartNewsTransaction50Bean.ListBean, BaseViewHolder> {

    /**
     * Kept only to resolve color resources in convert.
     */
    private Context mContext;

    public MinuteChartNewsTransaction50RecyclerAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MinuteChartNewsTransaction50Bean.ListBean item) {
        // Keeps the first five characters, so "09:31:05" becomes "09:31". A shorter or null time
        // throws.
        helper.setText(R.id.txt_time, item.getTime().substring(0, 5));
        helper.setText(R.id.txt_final_price, item.getPrice());
        helper.setText(R.id.txt_nums, item.getTradeNum());

        // The side is matched case-insensitively: B gives red, S gives green, and an empty, null
        // or other value gives the neutral color. Every branch sets both colors because rows are
        // recycled; a skipped branch would keep the previous item's color.
        if (!TextUtils.isEmpty(item.getType())) {
            if (TextUtils.equals(item.getType().toUpperCase(), "B")) {
                helper.setTextColor(R.id.txt_final_price, mContext.getResources().getColor(R.color.line_red));
                helper.setTextColor(R.id.txt_nums, mContext.getResources().getColor(R.color.line_red));
            } else if (TextUtils.equals(item.getType().toUpperCase(), "S")) {
                helper.setTextColor(R.id.txt_final_price, mContext.getResources().getColor(R.color.line_green));
                helper.setTextColor(R.id.txt_nums, mContext.getResources().getColor(R.color.line_green));
            } else {
                helper.setTextColor(R.id.txt_final_price, mContext.getResources().getColor(R.color.color_333333));
                helper.setTextColor(R.id.txt_nums, mContext.getResources().getColor(R.color.color_333333));
            }
        } else {
            helper.setTextColor(R.id.txt_final_price, mContext.getResources().getColor(R.color.color_333333));
            helper.setTextColor(R.id.txt_nums, mContext.getResources().getColor(R.color.color_333333));
        }
    }
}
