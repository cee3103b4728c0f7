/*
 * Binds module entries into a grid of cells, each showing a title and an icon that Glide loads
 * from uncheckImg. It uses the same visibility rule as the list adapter: an entry is shown only
 * when its state is exactly 0. A null or nonzero state hides the item's content layout, while its
 * title and icon are still set.
 */
package com.raltaren.laohucaijing.ui.main.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.main.bean.MineGrideBean

class MineGrideRecyclerAdapter(var mcontext: Context) : BaseQuickAdapter<MineGrideBean, BaseViewHolder>(R.layout.item_mine_grideview) {
    override fun convert(helper: BaseViewHolder, item: MineGrideBean) {
        val llItem = helper.getView<LinearLayout>(R.id.ll_item)
        val ivImg=helper.getView<ImageView>(R.id.iv_img)
        val tvTitle=helper.getView<TextView>(R.id.tv_title)

        val state = item.state
        if (state == null || state != 0) {
            llItem.visibility = View.GONE
        } else {
            llItem.visibility = View.VISIBLE
        }
        tvTitle.text=item.text
        Glide.with(mcontext).load(item.uncheckImg).into(ivImg)
    }


}
