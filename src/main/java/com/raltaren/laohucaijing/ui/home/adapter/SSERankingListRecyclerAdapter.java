package com.raltaren.laohucaijing.ui.home.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;

import java.util.List;

/**
 * Shows ranking rows from a List<String> read by position: index 2 is the name, 4 the code and 5
 * the price, shown as given. Index 0 is shown in the margin column. Type 6 shows it as a volume in
 * 手 or 万手. Every other type shows it as a percentage coloured by sign. `type` comes from the
 * constructor or from setType, which redraws every row.
 */
public class SSERankingListRecyclerAdapter  extends BaseQuickAdapter<List<String>, BaseViewHolder> {

    private int type;

    public SSERankingListRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, List<String> item) {
        // Rows with fewer than 6 entries are left unchanged, and empty entries skip their own
        // setText.
        if(item != null && item.size() >= 6){
            if (!TextUtils.isEmpty(item.get(2))){
                helper.setText(R.id.txt_productName,item.get(2));
            }

            if (!TextUtils.isEmpty(item.get(4))){
                helper.setText(R.id.txt_productCode,item.get(4));
            }

            if (!TextUtils.isEmpty(item.get(5))){
                helper.setText(R.id.txt_nowPrice,item.get(5));
            }

            // Type 6 is always coloured color_E93F3B. Up to 4 characters are shown raw with 手
            // ("850" gives 850手). Longer values are divided by 10000 and shown with 万手 ("123456"
            // gives 12.35万手).
            if (type == 6){
                helper.setTextColor(R.id.txt_Falling_margin,helper.itemView.getContext().getResources().getColor(R.color.color_E93F3B));
                if (!TextUtils.isEmpty(item.get(0))){
                    if (item.get(0).length()<=4){
                        helper.setText(R.id.txt_Falling_margin,item.get(0)+"手");
                    }else{
                        helper.setText(R.id.txt_Falling_margin,String.format("%1.2f",Float.parseFloat(item.get(0)) / 10000)+"万手");
                    }
                }
            }else{
                if (!TextUtils.isEmpty(item.get(0))){
                    // The fraction is scaled by 100. Values above zero take color_E93F3B, and zero
                    // or negatives take color_5AD13D. No plus sign is added, so "0.05" shows
                    // 5.00%.
                    float value = Float.parseFloat(item.get(0)) * 100;
                    if (value > 0){
                        helper.setTextColor(R.id.txt_Falling_margin,helper.itemView.getContext().getResources().getColor(R.color.color_E93F3B));
                    }else{
                        helper.setTextColor(R.id.txt_Falling_margin,helper.itemView.getContext().getResources().getColor(R.color.color_5AD13D));
                    }
                    helper.setText(R.id.txt_Falling_margin,String.format("%1.2f",value)+"%");
                }
            }

        }
    }

    /**
     * Redraws all rows, because both the format and the colour depend on `type`.
     */
    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    public SSERankingListRecyclerAdapter(int layoutResId, int type) {
        super(layoutResId);
        this.type = type;
    }

}
