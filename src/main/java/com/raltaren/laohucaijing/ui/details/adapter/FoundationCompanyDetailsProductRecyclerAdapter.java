/*
 * Binds each fund to a row by name and code. The caller picks the row layout through the
 * constructor, and that layout must contain text_fund_name and text_fund_code.
 */
package com.raltaren.laohucaijing.ui.details.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.home.bean.FoundationBean;

/**
 * A fund company's products: each row shows the fund's name and code; a tap on the name goes to
 * the child click listener.
 */
public class FoundationCompanyDetailsProductRecyclerAdapter extends BaseQuickAdapter<FoundationBean, BaseViewHolder> {

    public FoundationCompanyDetailsProductRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, FoundationBean item) {
        helper.setText(R.id.text_fund_name, item.getFundName());
        helper.setText(R.id.text_fund_code, item.getFundCode());
        // Only the name view is registered, so taps on the code never reach the child click
        // listener.
        helper.addOnClickListener(R.id.text_fund_name);
    }
}
