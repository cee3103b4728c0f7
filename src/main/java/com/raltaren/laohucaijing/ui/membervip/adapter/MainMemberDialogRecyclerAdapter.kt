/*
 * Binds member article rows with stock name, growth rate, product name, summary, publish time,
 * read count and product image. Binding is skipped when the holder or the item is null.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter

import android.content.Context
import android.widget.ImageView
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.membervip.bean.MemberArticle

/**
 * 会员首页Dialog弹框的列表适配器
 */
class MainMemberDialogRecyclerAdapter(private val context: Context) : BaseQuickAdapter<MemberArticle, BaseViewHolder>(R.layout.item_mainmember_dialog) {

    override fun convert(helper: BaseViewHolder?, info: MemberArticle?) {
        if(helper!=null&&info!=null){
            helper.setText(R.id.tv_title,info.stockName)//更新股票名称
            // A plus sign is always put in front of the rate string, whatever the value: "3.5"
            // shows as "+3.5".
            helper.setText(R.id.tv_percent,"+"+info.stockGrowthRate)//更新百分比
            helper.setText(R.id.tv_subtitle,info.productName)
            helper.setText(R.id.tv_intro,info.shortContent)//更新简介
            helper.setText(R.id.tv_uptime,info.publishTimeStr)//更新时间
            helper.setText(R.id.tv_redienum,info.clickAmount)//更新阅读量
            // The same default image is used while loading and on failure.
            ImageUtils.setContent(context).loadImage(info.productImages,helper.getView<ImageView>(R.id.iv_simg),R.mipmap.ic_round_default_graph,R.mipmap.ic_round_default_graph)
        }
    }
}
