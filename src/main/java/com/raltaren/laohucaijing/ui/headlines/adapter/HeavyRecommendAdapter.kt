/*
 * Binds the heavy-recommend list, where each HeavyRecommendOutBean is either a single article
 * (subjectId 0) or a subject that carries its own list of articles. convert picks the branch from
 * subjectId and then sets the tag images, title and time/reading row. For subjects it hands the
 * nested list to addNewsView, which builds one child row per article inside lin_news. Each child
 * row opens NewsDetailsActivity by itself, and no click handling is set on the outer row.
 */
package com.raltaren.laohucaijing.ui.headlines.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.headlines.bean.HeavyRecommendOutBean
import com.raltaren.laohucaijing.utils.getClickAmount

class HeavyRecommendAdapter(private val context: Context) :
    BaseQuickAdapter<HeavyRecommendOutBean, BaseViewHolder>(R.layout.item_heavy_recommend) {

    /**
     * Rebuilds lin_news from scratch. removeAllViews is needed because holders are recycled;
     * without it, rows from a subject bound earlier would stay and the new rows would be appended
     * after them.
     */
    private fun addNewsView(beans: List<HeavyRecommendOutBean>, linNews: LinearLayout) {
        linNews.removeAllViews()
        beans.forEach { bean ->
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_heavy_recommend_news, linNews, false)
            view.findViewById<TextView>(R.id.text_article_title).text = bean.title
            view.findViewById<TextView>(R.id.text_article_time).text = bean.publishTimeStr
            view.findViewById<TextView>(R.id.text_article_reading).text =
                bean.clickAmount.getClickAmount()
            val imageArticleTag = view.findViewById<ImageView>(R.id.image_article_tag)
            // A null or empty tagImage hides the tag with GONE, so the slot takes no space in the
            // row.
            if (!bean.tagImage.isNullOrEmpty()) {
                imageArticleTag.visibility = View.VISIBLE
                ImageUtils.setContent(context).loadImageArticleTag(bean.tagImage!!,imageArticleTag)
            } else imageArticleTag.visibility = View.GONE
            view.setOnClickListener {
                // isFastDoubleClick debounces taps, so a quick double tap does not open two detail
                // screens.
                if (!DeviceUtils.isFastDoubleClick()) {
                    val bundle = Bundle()
                    val intent = Intent(context, NewsDetailsActivity::class.java)
                    // The extras sent to NewsDetailsActivity are newsId as a string, type from the
                    // string form of isType when that is non-empty, and the raw clickAmount as
                    // reading_number.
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

    override fun convert(holder: BaseViewHolder?, item: HeavyRecommendOutBean) {
        holder?.apply {
            // A subjectId of 0 gives an article row: its title, time and reading count show and
            // lin_news is hidden. Any other value shows subjectName, hides the time row and fills
            // lin_news. title is dereferenced with !! here, so an article row needs a non-null
            // title.
            if (item.subjectId == 0) {
                if (!item.tagImage.isNullOrEmpty()) {
                    // With isType 2 the tag goes into image_recommend_tag and image_article_tag is
                    // hidden; any other isType swaps the two views.
                    if (item.isType == 2) {
                        setGone(R.id.image_article_tag, false)
                        setGone(R.id.image_recommend_tag, true)
                        ImageUtils.setContent(context).loadImageArticleTag(item.tagImage!!,
                            getView<ImageView>(R.id.image_recommend_tag)
                        )
                        val spannableString = SpannableString(item.title!!.trim())
                        setText(R.id.text_recommend_title, spannableString)
                    } else {
                        setGone(R.id.image_article_tag, true)
                        setGone(R.id.image_recommend_tag, false)
                        ImageUtils.setContent(context).loadImageArticleTag(item.tagImage!!,
                            getView<ImageView>(R.id.image_article_tag)
                        )
                        setText(R.id.text_recommend_title, item.title!!.trim())
                    }
                } else {
                    // Without a tag image both the article tag and the recommend tag are hidden.
                    setGone(R.id.image_article_tag, false)
                    setGone(R.id.image_recommend_tag, false)
                    setText(R.id.text_recommend_title, item.title!!.trim())
                }
                setGone(R.id.lin_news, false)
                setGone(R.id.lin_recommend_time_and_onclick, true)
                setText(R.id.text_recommend_time, item.publishTimeStr)
                setText(R.id.text_recommend_reading, item.clickAmount.getClickAmount())
            } else {
                setGone(R.id.image_recommend_tag, false)
                setText(R.id.text_recommend_title, item.subjectName?.trim())
                setGone(R.id.lin_recommend_time_and_onclick, false)
                // A subject with a null or empty list only hides lin_news; any child views from an
                // earlier bind stay inside the hidden container.
                if (item.list.isNullOrEmpty()) setGone(R.id.lin_news, false)
                else {
                    setGone(R.id.lin_news, true)
                    val lin = getView<LinearLayout>(R.id.lin_news)
                    addNewsView(item.list!!, lin)
                }
            }
            // The cover image is loaded in both branches, with the same placeholder passed for
            // both drawable arguments.
            ImageUtils.setContent(context).loadRoundRoundImage(
                item.images,
                getView<ImageView>(R.id.imageView_pic),
                R.drawable.ic_placeholder_2,
                R.drawable.ic_placeholder_2,
                3
            )
        }
    }


}
