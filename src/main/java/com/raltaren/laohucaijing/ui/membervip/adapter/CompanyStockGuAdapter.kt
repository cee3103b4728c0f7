/*
 * Binds shareholder cards with name, holding ratio, investment count and either a round head image
 * or a text placeholder, using the same edge margins as the manager list. On a tap, the item's
 * detialInfo decides whether anything opens at all. Among items with details, getcType picks the
 * target: type 1 opens CompanyStockActivity when the company is listed and a web relation tree
 * otherwise, and type 2 opens StockPersonalActivity. Every other case shows a short "no details"
 * toast.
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
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.dp2px
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.membervip.bean.CompanyShareHolderBean
import com.raltaren.laohucaijing.ui.membervip.companystock.CompanyStockActivity
import com.raltaren.laohucaijing.ui.membervip.companystock.StockPersonalActivity
import com.raltaren.laohucaijing.ui.relationchart.CommonWebActivity
import com.raltaren.laohucaijing.utils.TextViewUtil
import org.jetbrains.anko.internals.AnkoInternals

/**
 * The type-2 tap path casts context to CompanyStockActivity, so that activity must host the list.
 */
class CompanyStockGuAdapter(private val context: Context) : BaseQuickAdapter<CompanyShareHolderBean, BaseViewHolder>(R.layout.item_company_gudong) {

    override fun convert(helper: BaseViewHolder?, item: CompanyShareHolderBean) {
        helper?.let {
            val llContent = helper.getView<LinearLayout>(R.id.ll_content)
            val lp = llContent.layoutParams as LinearLayout.LayoutParams
            // Same rule as the manager cards: 15dp outside margins on the first and last card, and
            // 5 raw pixels to the right of the cards between them.
            when (helper.layoutPosition) {
                0 -> lp.setMargins(context.dp2px(15f), 0, 0, 0)
                data.size - 1 -> lp.setMargins(0, 0, context.dp2px(15f), 0)
                else -> lp.setMargins(0, 0, 5, 0)
            }
            val tvName = helper.getView<TextView>(R.id.tv_name)
            tvName.text = item.name
            // The name colour marks whether a tap leads anywhere; it follows the same detialInfo
            // flag the click handler checks.
            if (item.detialInfo) {
                tvName.setTextColor(context.resources.getColor(R.color.color_378EE1))
            } else {
                tvName.setTextColor(context.resources.getColor(R.color.color_666666))
            }
            helper.setText(R.id.tv_holderratio, item.proportion)
            // The count is always shown, zero included; the manager card hides its count block
            // when it is zero.
            helper.setText(R.id.tv_num, "${item.investCount}")
            val ivHead = helper.getView<ImageView>(R.id.iv_head)
            val tvPhotoText = helper.getView<TextView>(R.id.tv_photo_text)
            //设置股东头像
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
            // Quick repeated taps are filtered before any navigation.
            llContent.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (item.detialInfo) {
                        // The branches treat type 1 as a company and type 2 as a natural person;
                        // any other value falls to the toast.
                        when (item.getcType()) {
                            1 -> {
                                // 判断是否是上市公司
                                if (item.isListed) {
                                    // Passes the company name and stockCode as the "name" and
                                    // "code" extras.
                                    AnkoInternals.internalStartActivity(mContext, CompanyStockActivity::class.java, arrayOf("name" to item?.name, "code" to item.stockCode))
                                } else {
                                    // relationParams is inserted as it is into the data query
                                    // parameter of the page the web view loads.
                                    val url = "http://preview.app-server.example/kjj_nexus/kjjTree.html?data=${item.relationParams}"
                                    AnkoInternals.internalStartActivity(mContext, CommonWebActivity::class.java, arrayOf("url" to url, "title" to item.name))
                                }
                            }
                            2 -> {//自然人
                                //跳转个人信息详情
                                AnkoInternals.internalStartActivity(mContext, StockPersonalActivity::class.java, arrayOf("name" to item.name, "companyname" to (context as CompanyStockActivity).companyname))
                            }
                            else -> {
                                ToastUtils.showShort("暂无详情")
                            }
                        }
                    } else {
                        // A tap on an item with detialInfo false only shows the toast, even for a
                        // known type.
                        ToastUtils.showShort("暂无详情")
                    }
                }
            }
        }
    }


}
