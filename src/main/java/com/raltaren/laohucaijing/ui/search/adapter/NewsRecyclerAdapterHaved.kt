/*
 * Binds related-article rows with a title, an author or product label, a reformatted publish date,
 * a read count hidden at zero, and a rounded thumbnail. The `Context` passed to the constructor is
 * stored in `init` and used only by the image loader.
 */
package com.raltaren.laohucaijing.ui.search.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.utils.getClickAmount

/**
 * @description 相关资讯
 */
class NewsRecyclerAdapterHaved(context: Context) :
    BaseQuickAdapter<NewsletterAndNewsBean, BaseViewHolder>(R.layout.item_relatedarticles) {
    private val context: Context

    override fun convert(helper: BaseViewHolder?, parm: NewsletterAndNewsBean?) {
        if (helper == null || parm == null){
            return
        }
        // 标题
        helper.setText(R.id.txt_title, parm.title)
        // The author label shows `uName` when it is present. The product check below can replace
        // that label.
        if (!TextUtils.isEmpty(parm.uName)) {
            helper.setGone(R.id.txt_author,true)
            helper.setText(R.id.txt_author, parm.uName)
        }else{
            helper.setGone(R.id.txt_author,false)
        }
        // assetType  1.股票   2.资管产品
        if(!TextUtils.isEmpty(parm.isType) && TextUtils.equals(parm.isType, "2") && !TextUtils.isEmpty(parm.productName) ){
            helper.setGone(R.id.txt_author,true)
            helper.setText(R.id.txt_author, parm.productName)
            helper.addOnClickListener(R.id.txt_author)
        }
        // Converts `publishTime` from "yyyy-MM-dd HH:mm:ss" to "yyyy.MM.dd". An empty value leaves
        // the time text as it is.
        if (!TextUtils.isEmpty(parm.publishTime)) {
            helper.setText(R.id.txt_time,AppTimeUtils.showDataTampShowData(parm.publishTime,"yyyy-MM-dd HH:mm:ss","yyyy.MM.dd"))
        }
        // 阅读量
        if (parm.clickAmount != 0) {
            helper.setGone(R.id.txt_number_viewers,true)
            helper.setText(R.id.txt_number_viewers, getClickAmount(parm.clickAmount))
        }else{
            helper.setGone(R.id.txt_number_viewers,false)
        }
        // 缩略图
        val imgThumbnail = helper.getView<ImageView>(R.id.image_thumbnail)
        //设置内容图片
        ImageUtils.setContent(context).loadRoundRoundImage(
            parm.images,
            imgThumbnail,
            R.mipmap.ic_news_thumbnail_default,
            R.mipmap.ic_news_thumbnail_default,
            3
        )
    }

    init {
        this.context = context
    }
}
