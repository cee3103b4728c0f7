/*
 * Binds module-control entries into a vertical list and hides any entry whose state is not 0. Two
 * entries get extras. The Control_5210 row shows the points text stored by setDateStr. The
 * Control_5220 row shows a red dot when setTypes stored 1. Both values are read only inside
 * convert, so a change appears only after the rows are bound again.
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
import com.raltaren.laohucaijing.constans.ModuleControls
import com.raltaren.laohucaijing.ui.main.bean.MineGrideBean

class MineControlListRecyclerAdapter(var mcontext: Context) : BaseQuickAdapter<MineGrideBean, BaseViewHolder>(R.layout.item_mine_listview) {
    /**
     * Only the value 1 shows the red dot on the message row; any other value leaves it hidden.
     */
    private var types = 0
    /**
     * Points text shown on the Control_5210 row; it is empty until setDateStr is called.
     */
    private var nums: String = ""
    override fun convert(helper: BaseViewHolder, item: MineGrideBean) {
        val llItem = helper.getView<LinearLayout>(R.id.ll_item)
        val ivImg=helper.getView<ImageView>(R.id.iv_img)
        val ivMessageRed=helper.getView<ImageView>(R.id.iv_message_red)
        val tvMessage=helper.getView<TextView>(R.id.tv_message)
        val tvJifennum=helper.getView<TextView>(R.id.tv_jifennum)

        // Resets both badges on every bind, because recycled holders may still show them from an
        // earlier item.
        ivMessageRed.visibility=View.GONE
        tvJifennum.visibility=View.GONE
        try {
            val state = item.state
            // A null state or any nonzero state hides the row; only 0 shows it.
            if (state == null || state != 0) {
                llItem.visibility = View.GONE
            } else {
                llItem.visibility = View.VISIBLE
                if (item.id == ModuleControls.Control_5210){
                    //结果积分
                    tvJifennum.visibility=View.VISIBLE
                    tvJifennum.text=nums
                }else if (item.id == ModuleControls.Control_5220){
                    //消息
                    if (types==1){
                        ivMessageRed.visibility=View.VISIBLE
                    }
                }
            }
            // The label and icon are set even when the row is hidden.
            tvMessage.text=item.text
            Glide.with(mcontext).load(item.uncheckImg).into(ivImg)
        } catch (e: Exception) {
            // An exception here is only printed, which can leave the row partly bound.
            e.printStackTrace()
        }
    }

    fun setDateStr(num: String) {
        this.nums=num

    }

    fun setTypes(type: Int) {
        types = type
    }
}
