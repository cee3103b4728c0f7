/*
 * Fills each news row from a MarketDetailsNewsBean by writing its title and update time into two
 * views found by resource id. The row layout is passed to the constructor.
 */
package com.raltaren.laohucaijing.ui.market.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.ui.market.bean.MarketDetailsNewsBean;

public class MarketDetailsRecyclerAadpter extends BaseQuickAdapter<MarketDetailsNewsBean, BaseViewHolder> {

    public MarketDetailsRecyclerAadpter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, MarketDetailsNewsBean item) {
        helper.setText(2131363077, item.getTitle());
        helper.setText(2131363187, item.getUpdateTime());
    }
}
