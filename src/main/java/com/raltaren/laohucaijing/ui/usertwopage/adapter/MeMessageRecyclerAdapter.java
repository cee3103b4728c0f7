/*
 * Binds each system message to a row, with the title going to the title text view and the creation
 * time to the content text view.
 */
package com.raltaren.laohucaijing.ui.usertwopage.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.usertwopage.bean.MeSystemMessageBean;

public class MeMessageRecyclerAdapter extends BaseQuickAdapter<MeSystemMessageBean, BaseViewHolder>{

    public MeMessageRecyclerAdapter(int layoutResId) {
        super(layoutResId);

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MeSystemMessageBean item) {
        baseViewHolder.setText(R.id.tv_message_title, item.getTitle());
        // The content slot receives getCreateTime, not a message body.
        baseViewHolder.setText(R.id.tv_message_content, item.getCreateTime());
    }
}
