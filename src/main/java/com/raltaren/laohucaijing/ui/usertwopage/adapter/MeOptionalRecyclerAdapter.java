/*
 * Fills a watch-list row with a product's name, code, price difference and percentage change. Both
 * the price and the change text turn red when the difference is above zero and green otherwise.
 */
package com.raltaren.laohucaijing.ui.usertwopage.adapter;

import android.content.Context;
import android.widget.TextView;

import com.base.commonlibrary.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.main.bean.OptionalBean;

public class MeOptionalRecyclerAdapter extends BaseQuickAdapter<OptionalBean, BaseViewHolder> {

    /**
     * Used only to resolve the red and green colour resources.
     */
    private Context context;

    public MeOptionalRecyclerAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder viewHolder, OptionalBean item) {
        viewHolder.setText(R.id.txt_productName, item.getName());
        viewHolder.setText(R.id.txt_productCode, item.getCode());
        TextView textView = viewHolder.getView(R.id.txt_Quote_change);

        // The price text is set whatever the sign, so a recycled row always shows the current
        // difference.
        viewHolder.setText(R.id.txt_nowPrice, item.getDiff_money());
        // The difference string must parse as a float, or parseFloat throws. A value of "0" or
        // "-0.5" falls to the green branch, while "0.01" turns red.
        if (Float.parseFloat(item.getDiff_money()) > 0) {
            viewHolder.setTextColor(R.id.txt_nowPrice, context.getResources().getColor(R.color.line_red));
            viewHolder.setTextColor(R.id.txt_Quote_change, context.getResources().getColor(R.color.line_red));
        } else {
            viewHolder.setTextColor(R.id.txt_nowPrice, context.getResources().getColor(R.color.line_green));
            viewHolder.setTextColor(R.id.txt_Quote_change, context.getResources().getColor(R.color.line_green));
        }
        // The shared Utils helper formats the percentage into the same view whose colour was just
        // set.
        Utils.setPercentage(textView, item.getDiff_rate());
    }
}
