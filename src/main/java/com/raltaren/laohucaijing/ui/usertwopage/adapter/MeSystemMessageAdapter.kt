/*
 * Fills each item_mesystemmessage row with a MeSystemMessageBean's title, createTime and content,
 * shown exactly as received without any formatting. A row is bound only when both the holder and
 * the item are non-null.
 */
package com.raltaren.laohucaijing.ui.usertwopage.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.usertwopage.bean.MeSystemMessageBean

class MeSystemMessageAdapter :
    BaseQuickAdapter<MeSystemMessageBean, BaseViewHolder>(R.layout.item_mesystemmessage) {
    override fun convert(helper: BaseViewHolder?, item: MeSystemMessageBean?) {
        if (helper != null && item != null) {
            helper.setText(R.id.text_message_title, item.title)
                .setText(R.id.text_message_time, item.createTime)
                .setText(R.id.text_message_content, item.content)
        }
    }
}
