/*
 * Shows ranking rows, where each item is a List<String> read by position. Index 2 is the name, 4
 * the code and 5 the price, shown to two decimals. Index 0 is shown in the margin column,
 * formatted by `type`. Type 6 divides by 10000. Types 4 and 5 show a neutral percentage. Any other
 * type shows a signed, red or green percentage. `type` comes from the constructor or from setType,
 * and setType redraws every row.
 */
package com.raltaren.laohucaijing.ui.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;

import java.util.List;

public class RankingListRecyclerAdapter extends BaseQuickAdapter<List<String>, BaseViewHolder> {

    private int type;

    public RankingListRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        // Lists shorter than 6 entries leave the row's views unchanged. Empty single entries skip
        // their own setText.
        if (item != null && item.size() >= 6) {
            if (!TextUtils.isEmpty(item.get(2))) {
                helper.setText(R.id.txt_productName, item.get(2));
            }

            if (!TextUtils.isEmpty(item.get(4))) {
                helper.setText(R.id.txt_productCode, item.get(4));
            }

            if (!TextUtils.isEmpty(item.get(5))) {
                // The price is reparsed and rounded, so "3.1" shows as "3.10".
                helper.setText(R.id.txt_nowPrice, String.format("%1.2f", Float.parseFloat(item.get(5))));
            }

            // Type 6 divides by 10000 and uses colour color_333333. Values of up to 4 characters
            // keep three decimals, so "5000" shows 0.500. Longer ones keep two, so "123456" shows
            // 12.35.
            if (type == 6) {
                helper.setTextColor(R.id.txt_Falling_margin, helper.itemView.getContext().getResources().getColor(R.color.color_333333));
                if (!TextUtils.isEmpty(item.get(0))) {
                    if (item.get(0).length() <= 4) {
                        helper.setText(R.id.txt_Falling_margin, String.format("%1.3f", Float.parseFloat(item.get(0)) / 10000) + "");
                    } else {
                        helper.setText(R.id.txt_Falling_margin, String.format("%1.2f", Float.parseFloat(item.get(0)) / 10000) + "");
                    }
                }
            } else if (type == 4 || type == 5) {
                // Types 4 and 5 scale to a percentage without colour by sign, so "0.0123" shows
                // 1.23%.
                if (!TextUtils.isEmpty(item.get(0))) {
                    float value = Float.parseFloat(item.get(0)) * 100;
                    helper.setTextColor(R.id.txt_Falling_margin, helper.itemView.getContext().getResources().getColor(R.color.color_333333));
                    if (value > 0) {
                        helper.setText(R.id.txt_Falling_margin, String.format("%1.2f", value) + "%");
                    } else {
                        helper.setText(R.id.txt_Falling_margin, String.format("%1.2f", value) + "%");
                    }
                }
            } else {
                // Other types are coloured by sign. "0.05" shows +5.00% in color_E93F3B, while
                // "-0.02" shows -2.00% and "0" shows 0.00%, both in color_5AD13D.
                if (!TextUtils.isEmpty(item.get(0))) {
                    float value = Float.parseFloat(item.get(0)) * 100;
                    if (value > 0) {
                        helper.setTextColor(R.id.txt_Falling_margin, helper.itemView.getContext().getResources().getColor(R.color.color_E93F3B));
                    } else {
                        helper.setTextColor(R.id.txt_Falling_margin, helper.itemView.getContext().getResources().getColor(R.color.color_5AD13D));
                    }
                    if (value > 0) {
                        helper.setText(R.id.txt_Falling_margin, String.format("+%1.2f", value) + "%");
                    } else {
                        helper.setText(R.id.txt_Falling_margin, String.format("%1.2f", value) + "%");
                    }
                }
            }
        }
    }

    /**
     * Redraws all rows, because the margin format depends on `type`.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * Sets `type` before any row is bound, so no redraw is needed.
     */
    public RankingListRecyclerAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }
}
