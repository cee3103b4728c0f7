package com.raltaren.laohucaijing.ui.home.adapter;

import android.content.Context;
import android.widget.TextView;

import com.base.commonlibrary.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.main.bean.OptionalBean;

/**
 * A RecyclerView adapter for watch-list rows. Each row shows the name, the code, diff_money
 * coloured by sign, and diff_rate as a percentage. One edit flag, toggled or set from outside,
 * shows or hides the delete icon on every row at once. Each change of the flag redraws the whole
 * list.
 */
public class OptionalRecyclerAdapter extends BaseQuickAdapter<OptionalBean, BaseViewHolder> {

    private Context context;
    /**
     * Applies to every row, not to each item.
     */
    private boolean isEditB;
    public OptionalRecyclerAdapter(Context context, int layoutResId) {
        super(layoutResId);
        this.context = context;
    }

    /**
     * Flips the mode. The overload isEdit(boolean) sets it directly. Both redraw all rows so that
     * the delete icons follow.
     */
    public void isEdit() {
        isEditB = !isEditB;
        notifyDataSetChanged();
    }

    public boolean isEditB() {
        return isEditB;
    }

    @Override
    protected void convert(BaseViewHolder holder, OptionalBean item) {
        if (isEditB){
            // For BaseViewHolder, setGone(id, true) shows the view and false removes it.
            holder.setGone(R.id.imgage_delete,true);
        }else {
            holder.setGone(R.id.imgage_delete,false);
        }
        // Taps on the delete icon go to the adapter's OnItemChildClickListener.
        holder.addOnClickListener(R.id.imgage_delete);

        holder.setText(R.id.txt_productName, item.getName());
        holder.setText(R.id.txt_productCode, item.getCode());
        TextView quoteChange = holder.getView(R.id.txt_Quote_change);
        // diff_money must parse as a float. Values above zero take line_red, while zero and
        // negatives take line_green.
        if (Float.parseFloat(item.getDiff_money())>0) {
            holder.setTextColor(R.id.txt_Quote_change, context.getResources().getColor(R.color.line_red));
        } else {
            holder.setTextColor(R.id.txt_Quote_change, context.getResources().getColor(R.color.line_green));
        }
        holder.setText(R.id.txt_nowPrice, item.getDiff_money());
        Utils.setPercentage(quoteChange, item.getDiff_rate());
    }

    public void isEdit(boolean edit) {
        isEditB = edit;
        notifyDataSetChanged();
    }
}
