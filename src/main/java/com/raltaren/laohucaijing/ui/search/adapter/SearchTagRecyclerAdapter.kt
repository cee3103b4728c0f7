/*
 * Binds each search tag string into an item_searchtag row. A divider view is shown or removed
 * depending on whether the row's adapter position is odd or even.
 */
package com.raltaren.laohucaijing.ui.search.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R

/**
 * 搜索的标签
 */
class SearchTagRecyclerAdapter : BaseQuickAdapter<String,BaseViewHolder>(R.layout.item_searchtag) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        if (helper != null){
            helper.setText(R.id.txt_tag_content,item)
            when {
                // Odd positions show the divider and even ones remove it from layout. For example,
                // position 3 shows view_line and position 4 sets it to GONE.
                helper.adapterPosition % 2 == 1 -> helper.setVisible(R.id.view_line,true)
                else -> helper.setGone(R.id.view_line,false)
            }
        }
    }
}
