/*
 * Fills each manager card with name, position, an optional company count and either a round head
 * image or a text placeholder built from the name. Spacing depends on where the card sits in the
 * list. A tap opens StockPersonalActivity with the person's name and the companyname field of the
 * hosting activity, so the adapter must be built with a CompanyStockActivity as its context.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.membervip.bean.CompanyManagerListBean
import com.raltaren.laohucaijing.ui.membervip.companystock.CompanyStockActivity
import com.raltaren.laohucaijing.ui.membervip.companystock.StockPersonalActivity
import com.raltaren.laohucaijing.utils.TextViewUtil
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Horizontal card list of company managers; each card opens that person's detail page, with the
 * company name of the CompanyStockActivity that shows the list.
 */
class CompanyStockGaoAdapter(private val context: Context) : BaseQuickAdapter<CompanyManagerListBean, BaseViewHolder>(R.layout.item_company_gaoguan) {

    override fun convert(helper: BaseViewHolder?, item: CompanyManagerListBean) {
        helper?.let {
            val llContent = helper.getView<LinearLayout>(R.id.ll_content)
            val lp = llContent.layoutParams as LinearLayout.LayoutParams
            // The first matching branch wins, so a one-item list gets only the 15dp left margin.
            // The else margin is 5 raw pixels, not dp. Every branch sets all four margins, which
            // overwrites whatever a recycled holder had before.
            when (helper.layoutPosition) {
                0 -> lp.setMargins(context.dp2px(15f), 0, 0, 0)
                data.size - 1 -> lp.setMargins(0, 0, context.dp2px(15f), 0)
                else -> lp.setMargins(0, 0, 5, 0)
            }
            helper.setText(R.id.tv_name, item.name)
            helper.setText(R.id.tv_status, item.position)
            val tvNum = helper.getView<TextView>(R.id.tv_num)
            // A count of zero hides ll_2, and the else branch shows it again, so a recycled
            // holder that once hid it is made visible for a nonzero count.
            if (item.companyCount == 0) {
                helper.setVisible(R.id.ll_2, false)
            } else {
                helper.setVisible(R.id.ll_2, true)
                tvNum.text = "${item.companyCount}"
            }
            val ivHead = helper.getView<ImageView>(R.id.iv_head)
            val tvPhotoText = helper.getView<TextView>(R.id.tv_photo_text)
            //设置高管头像
            if (!TextUtils.isEmpty(item.headImgUrl)) {
                ivHead.visibility = View.VISIBLE
                tvPhotoText.visibility = View.GONE
                ImageUtils.setContent(context).loadRoundRoundImage(item.headImgUrl, ivHead, R.mipmap.ic_round_default_graph, R.mipmap.ic_round_default_graph, 3)
            } else {
                ivHead.visibility = View.GONE
                tvPhotoText.visibility = View.VISIBLE
                if (!TextUtils.isEmpty(item.name)) {
                    TextViewUtil.setTextBackColor(tvPhotoText, item.name)
                }
            }
            // Each bind replaces the listener, so a tap always uses the item bound last.
            llContent.setOnClickListener {
                // Quick repeated taps are ignored. The cast of context to CompanyStockActivity
                // throws ClassCastException under any other host.
                if (!DeviceUtils.isFastDoubleClick()) {
                    //跳转个人信息详情
                    AnkoInternals.internalStartActivity(mContext, StockPersonalActivity::class.java, arrayOf("name" to item.name, "companyname" to (context as CompanyStockActivity).companyname))
                }
            }
        }
    }
}
