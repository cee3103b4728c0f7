/*
 * Binds column cards that are each a fixed fraction of the screen width, then sets the product
 * name as the title and loads the icon with a default image.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean

class MainMemberCategoryRecyclerAdapter(private val context: Context) : BaseQuickAdapter<ColumnBean, BaseViewHolder>(R.layout.item_mainmembercategory) {

    //条目宽度
    private var viewWidth: Int = 0

    init {
        // Width is screen width divided by 3.4 and truncated: on a 1080 px screen, 1080 / 3.4 =
        // 317.6, so each card is 317 px.
        viewWidth = (DeviceUtils.getScreenWidth(context) / 3.4f).toInt()
    }


    override fun convert(helper: BaseViewHolder?, bean:ColumnBean?) {
        helper?.let {
            //设置条目宽度
            val layoutParams = helper.itemView.layoutParams
            layoutParams.width = viewWidth
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            helper.itemView.layoutParams = layoutParams
            //标题
            helper.setText(R.id.text_column_title,bean?.productName)
            //图标
            ImageUtils.setContent(context).loadImage(bean!!.images,helper.getView<ImageView>(R.id.image_column_icon),R.mipmap.ic_round_default_graph,R.mipmap.ic_round_default_graph)
        }
    }


}
