/*
 * Fills one row per HotsPotCompanyBean with the company name, the gpdm value converted by
 * Utils.getCode and wrapped in parentheses, and hxrwName, and marks three child views as
 * clickable.
 */
package com.raltaren.laohucaijing.ui.main.adapter;

import com.base.commonlibrary.utils.Utils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.main.bean.HotsPotCompanyBean;

public class HotsPotCompanyRecyclerAdapter extends BaseQuickAdapter<HotsPotCompanyBean, BaseViewHolder> {


    public HotsPotCompanyRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotsPotCompanyBean item) {
        helper.setText(R.id.txt_companyName,item.getCompanyName());
        // If getCode returns 123, the row shows (123).
        helper.setText(R.id.txt_code, String.format("(%s)", Utils.getCode(item.getGpdm())));
        helper.setText(R.id.txt_hxrwName,item.getHxrwName());
        // Clicks on these ids are reported through BaseQuickAdapter's item-child click callback,
        // separately from a click on the row as a whole.
        helper.addOnClickListener(R.id.txt_equity_relationship).addOnClickListener(R.id.txt_hxrwName).addOnClickListener(R.id.image_equity_relationship);
    }
}
