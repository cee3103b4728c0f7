/*
 * Multi-type version of the heavy-recommend list. Items of view type 1 render an advertisement
 * from item.adBean, and every other type renders the article-or-subject row, with nested article
 * rows built by addNewsView. An ad row chooses between two blocks, ll_hotadd and ll_native. Inside
 * the native block it shows either a static image through showAd or an autoplaying video without
 * controls, sized from the screen width. BaseMultiItemQuickAdapter takes each item's view type
 * from the bean, so it must be 0 or 1 to match the layouts registered in init.
 */
package com.raltaren.laohucaijing.ui.headlines.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.headlines.bean.HeavyRecommendOutBean
import com.raltaren.laohucaijing.utils.getClickAmount
import com.raltaren.laohucaijing.utils.jumpAd
import com.raltaren.laohucaijing.utils.showAd
import com.raltaren.laohucaijing.views.MyJZVDStd
import com.qmuiteam.qmui.util.QMUIDrawableHelper

class NewHeavyRecommendAdapter(private val context: Activity) :
    BaseMultiItemQuickAdapter<HeavyRecommendOutBean, BaseViewHolder>(null) {

    /**
     * Type 0 maps to the recommend row layout and type 1 to the ad layout. The when in convert
     * switches on the same numbers, so both places must change together.
     */
    init {
        addItemType(0, R.layout.item_heavy_recommend)
        addItemType(1, R.layout.item_list_ad)
    }

    private fun addNewsView(beans: List<HeavyRecommendOutBean>, linNews: LinearLayout) {
        // The list is cleared first because the holder and its lin_news are reused across binds;
        // otherwise child rows would pile up with every rebind.
        linNews.removeAllViews()
        beans.forEach { bean ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_heavy_recommend_news, linNews, false)
            view.findViewById<TextView>(R.id.text_article_title).text = bean.title
            view.findViewById<TextView>(R.id.text_article_time).text = bean.publishTimeStr
            view.findViewById<TextView>(R.id.text_article_reading).text =
                bean.clickAmount.getClickAmount()
            val imageArticleTag = view.findViewById<ImageView>(R.id.image_article_tag)
            if (!bean.tagImage.isNullOrEmpty()) {
                imageArticleTag.visibility = View.VISIBLE
                ImageUtils.setContent(context).loadImageArticleTag(bean.tagImage!!,imageArticleTag)
            } else imageArticleTag.visibility = View.GONE
            view.setOnClickListener {
                // Guards against double taps, then sends newsId, an optional type and the raw
                // clickAmount to NewsDetailsActivity.
                if (!DeviceUtils.isFastDoubleClick()) {
                    val bundle = Bundle()
                    val intent = Intent(context, NewsDetailsActivity::class.java)
                    bundle.putString("newsId", bean.newsId.toString())
                    if (!TextUtils.isEmpty(bean.isType.toString())) bundle.putString(
                        "type",
                        bean.isType.toString()
                    )
                    bundle.putInt("reading_number", bean.clickAmount)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
            linNews.addView(view)
        }
    }

    override fun convert(helper: BaseViewHolder?, item: HeavyRecommendOutBean) {
        helper?.also {
            when (it.itemViewType) {
                1 -> {
                    val bean = item.adBean
                    // A missing adBean hides both ad blocks, which leaves an empty row.
                    if (bean == null) {
                        it.setGone(R.id.ll_hotadd, false)
                        it.setGone(R.id.ll_native, false)
                    } else if (bean.status == 1) {
                        it.setGone(R.id.ll_native, false)
                    } else {
                        // Any other status shows the native block, and the source and the title
                        // each appear only when non-empty.
                        it.setGone(R.id.ll_hotadd, false)
                        it.setGone(R.id.ll_native, true)
                        if (!TextUtils.isEmpty(bean!!.partner)) {
                            it.setText(R.id.tv_source, bean.partner)
                            it.setGone(R.id.tv_source, true)
                        } else {
                            it.setGone(R.id.tv_source, false)
                        }
                        if (!TextUtils.isEmpty(item.adBean!!.title)) {
                            it.setGone(R.id.tv_title, true)
                            it.setText(R.id.tv_title, item.adBean!!.title)
                        } else {
                            it.setGone(R.id.tv_title, false)
                        }
                        // mediaType 0 is the image ad: the player and its tip overlay are hidden
                        // and showAd fills imageView_ad. Any other mediaType plays videoUrl
                        // instead.
                        if (item.adBean!!.mediaType == 0) {
                            it.setGone(R.id.vv_video, false)
                            it.setGone(R.id.tvNojump, false)
                            showAd(context, item.adBean!!, it.getView(R.id.imageView_ad))
                            it.setGone(R.id.imageView_ad, true)
                        } else {
                            it.setGone(R.id.imageView_ad, false)
                            val bvideo = it.getView<MyJZVDStd>(R.id.vv_video)
                            val texttip = it.getView<TextView>(R.id.tvNojump)
                            var url = item.adBean!!.videoUrl
                            if (!TextUtils.isEmpty(url)) {
                                // Turns backslash-escaped slashes into plain ones, so a value like
                                // a\/b.mp4 becomes a/b.mp4. An empty or null url is left as it is.
                                url = url!!.replace("\\/", "/")
                            }
                            val layoutParams = bvideo.layoutParams
                            val layoutParams2 = texttip.layoutParams
                            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                            layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT
                            // The height keeps a 345:190 ratio over the screen width less 30dp.
                            // For example, a 1080px screen at density 3 gives (1080 − 90) / 345 ≈
                            // 2.87, and 2.87 × 190 ≈ 545px. The tip view gets the same size as the
                            // player.
                            layoutParams.height =
                                (190 * ((DeviceUtils.getScreenWidth(context) - context.dp2px(30f)) / 345f)).toInt()
                            layoutParams2.height =
                                (190 * ((DeviceUtils.getScreenWidth(context) - context.dp2px(30f)) / 345f)).toInt()
                            bvideo.layoutParams = layoutParams
                            texttip.layoutParams = layoutParams2
                            bvideo.visibility = View.VISIBLE
                            // setUp receives the url even when it is empty, and startVideo is
                            // called on every bind of a video ad row.
                            bvideo.setUp(url, "", 0)
                            bvideo.startVideo()
                            // All seven control groups and the bottom progress bar are hidden,
                            // which leaves a bare playing video.
                            bvideo.setAllControlsVisiblity(
                                View.GONE,
                                View.GONE,
                                View.GONE,
                                View.GONE,
                                View.GONE,
                                View.GONE,
                                View.GONE
                            )
                            bvideo.bottomProgressBar.visibility = View.GONE
                            // Glide is given the video URL itself as the source for the thumbnail.
                            Glide.with(context).load(url).into(bvideo.thumbImageView)
                            texttip.visibility = View.VISIBLE
                            // Taps land on the tip view rather than on the player. The jump
                            // happens only when status is 0 and url is non-empty, so taps do
                            // nothing in every other case.
                            texttip.setOnClickListener {
                                if (bean != null && !TextUtils.isEmpty(bean.url)
                                    && bean.status == 0)
                                    jumpAd(context, bean)
                            }
                        }
                    }
                }
                else -> {
                        // Same article/subject split as in HeavyRecommendAdapter, with three
                        // differences. The cover image is loaded only for articles that have a
                        // tagImage, using the news thumbnail default. The no-tag case hides only
                        // image_article_tag. Subject rows get no cover load here.
                        if (item.subjectId == 0) {
                            if (!item.tagImage.isNullOrEmpty()) {
                                ImageUtils.setContent(context).loadRoundRoundImage(
                                    item.images,
                                    it.getView(R.id.imageView_pic),
                                    R.mipmap.ic_news_thumbnail_default,
                                    R.mipmap.ic_news_thumbnail_default, 3
                                )
                                // isType 2 puts the tag in image_recommend_tag and wraps the
                                // trimmed title in a SpannableString; other values show
                                // image_article_tag instead.
                                if (item.isType == 2) {
                                    it.setGone(R.id.image_article_tag, false)
                                    it.setGone(R.id.image_recommend_tag, true)
                                    ImageUtils.setContent(context).loadImageArticleTag(item.tagImage!!,
                                        it.getView(R.id.image_recommend_tag)
                                    )
                                    val spannableString = SpannableString(item.title!!.trim())
                                    val vectorDrawable: Drawable? =
                                        QMUIDrawableHelper.getVectorDrawable(context, R.drawable.simulation_air)
                                    vectorDrawable?.setBounds(
                                        0,
                                        0,
                                        vectorDrawable.intrinsicWidth,
                                        vectorDrawable.intrinsicHeight
                                    )
                                    it.setText(
                                        R.id.text_recommend_title,
                                        spannableString
                                    )
                                } else {
                                    it.setGone(R.id.image_article_tag, true)
                                    it.setGone(R.id.image_recommend_tag, false)
                                    ImageUtils.setContent(context).loadImageArticleTag(item.tagImage!!,
                                        it.getView(R.id.image_article_tag)
                                    )
                                    it.setText(R.id.text_recommend_title, item.title!!.trim())
                                }
                            } else {
                                it.setGone(R.id.image_article_tag, false)
                                it.setText(R.id.text_recommend_title, item.title!!.trim())
                            }
                            it.setGone(R.id.lin_news, false)
                            it.setGone(R.id.lin_recommend_time_and_onclick, true)
                            it.setText(R.id.text_recommend_time, item.publishTimeStr)
                            it.setText(R.id.text_recommend_reading, item.clickAmount.getClickAmount())
                        } else {
                            // Subject rows hide the recommend tag and the time row. A null or
                            // empty list only hides lin_news, without clearing the child rows
                            // already in it.
                            it.setGone(R.id.image_recommend_tag, false)
                            it.setText(R.id.text_recommend_title, item.subjectName?.trim())
                            it.setGone(R.id.lin_recommend_time_and_onclick, false)
                            if (item.list.isNullOrEmpty()) it.setGone(R.id.lin_news, false)
                            else {
                                it.setGone(R.id.lin_news, true)
                                val lin = it.getView<LinearLayout>(R.id.lin_news)
                                addNewsView(item.list!!, lin)
                            }
                        }
                }
            }
        }
    }
}
