/*
 * A BaseQuickAdapter over SSEPlateItemBean whose convert sets nothing, so each row shows its
 * layout exactly as inflated.
 */
package com.raltaren.laohucaijing.ui.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.ui.home.bean.SSEPlateItemBean;

public class SSEPlateListRecyclerAdapter extends BaseQuickAdapter<SSEPlateItemBean, BaseViewHolder> {

    public SSEPlateListRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, SSEPlateItemBean item) {

    }
}
