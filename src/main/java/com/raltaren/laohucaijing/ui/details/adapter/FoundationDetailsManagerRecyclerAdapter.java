/*
 * Shows a fund's managers in a RecyclerView, writing the name and job post into each row. The row
 * layout is passed in and must contain txt_people_name and txt_position, the same ids the ListView
 * adapter uses.
 */
package com.raltaren.laohucaijing.ui.details.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;

/**
 * A fund's managers: name and job post per row.
 */
public class FoundationDetailsManagerRecyclerAdapter extends BaseQuickAdapter<PeopleSearchBean, BaseViewHolder> {

    public FoundationDetailsManagerRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleSearchBean item) {
        helper.setText(R.id.txt_people_name, item.getName());
        helper.setText(R.id.txt_position, item.getJobPost());
    }
}
