/*
 * Shows a followed person's name and a position line, and makes the follow button report taps
 * through the adapter's child-click listener.
 */
package com.raltaren.laohucaijing.ui.usertwopage.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;

public class MyFocusRecyclerAdapter extends BaseQuickAdapter<PeopleSearchBean, BaseViewHolder> {

    public MyFocusRecyclerAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, PeopleSearchBean item) {
        if (!TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.txt_people_name, item.getName());
        }
        // Company and job post are joined with three spaces. Company "X" and job "Y" give "X   Y",
        // an empty company leaves "   Y" with leading spaces, and both empty set an empty string.
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(item.getCompanyName())) {
            builder.append(item.getCompanyName());
        }

        if (!TextUtils.isEmpty(item.getJobPost())) {
            builder.append("   " + item.getJobPost());
        }
        helper.setText(R.id.txt_position, builder.toString());
        // Taps on txt_follow reach the screen's item-child click listener, not the row click.
        helper.addOnClickListener(R.id.txt_follow);
    }
}
