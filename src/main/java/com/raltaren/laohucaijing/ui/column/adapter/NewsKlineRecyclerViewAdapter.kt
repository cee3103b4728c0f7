/*
 * Multi-type adapter for a mixed news list: view types 0, 2, 3 and 5 share an article layout with
 * thumbnail, and type 1 uses a newsletter layout. Article rows set the title, an optional tag
 * image, an author or column name, publish time, read count and a rounded thumbnail, then pick the
 * title colour from the read-history set in LatestReadDataConstans. Newsletter rows build one
 * styled text from title and content. fromType is fixed at construction, defaults to 0, and when
 * it is 1 hides the author line.
 */
package com.raltaren.laohucaijing.ui.column.adapter

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.widget.ImageView
import android.widget.TextView

import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.data.LatestReadDataConstans
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.utils.getClickAmount

/**
 *
 * 功能：资讯快报列表适配器
 */

class NewsKlineRecyclerViewAdapter(private val context: Context, private val fromType: Int = 0) :
    BaseMultiItemQuickAdapter<NewsletterAndNewsBean, BaseViewHolder>(null) {

    /**
     * Types 0, 2, 3 and 5 map to one layout and type 1 to another; the when in convert mirrors
     * this mapping, so a new type needs an entry here and a branch there.
     */
    init {
        addItemType(5, R.layout.item_theme_recommended_theme)
        addItemType(3, R.layout.item_theme_recommended_theme)
        addItemType(2, R.layout.item_theme_recommended_theme)
        addItemType(1, R.layout.item_newsletterandnews_newsletter)
        addItemType(0, R.layout.item_theme_recommended_theme)
    }

    /**
     * holder?.run and bean?.let skip the bind when either is null; inside, holder methods are
     * called unqualified and the bean is it.
     */
    override fun convert(holder: BaseViewHolder?, bean: NewsletterAndNewsBean?) {
        holder?.run {
            bean?.let {
                // itemViewType is the type the base adapter resolved for this row, matching a key
                // registered in init.
                when (itemViewType) {
                    0, 2, 3, 5 -> {
                        val textContentTitle = getView<TextView>(R.id.text_content_title)
                        // Tag types "1" and "2" wrap the title in a SpannableString that carries
                        // no spans, so the visible text is the same as in the plain branch.
                        if (it.showTagType == "1") {
                            val title = it.title
                            //"独家"标签
                            val ssb = SpannableString(title)
                            textContentTitle.text = ssb
                        } else if (it.showTagType == "2") {
                            val title = it.title
                            //"热门"标签
                            val ssb = SpannableString(title)
                            textContentTitle.text = ssb
                        } else {
                            textContentTitle.text = it.title
                        }
                        //设置标签
                        if (!TextUtils.isEmpty(it.tagImage)) {
                            ImageUtils.setContent(context)
                                .loadImageArticleTag(
                                    it.tagImage, getView(
                                        R.id.image_article_tag
                                    )
                                )
                            // In this holder setGone(id, true) makes the view visible and false
                            // makes it gone.
                            setGone(R.id.image_article_tag, true)
                        } else {
                            setGone(R.id.image_article_tag, false)
                        }
                        // fromType 1 hides the author line and also skips the column-name branch
                        // below.
                        if (fromType == 1) {
                            setGone(R.id.txt_author, false)
                        } else {
                            //发布者信息
                            if (!TextUtils.isEmpty(it.uName)) {
                                setGone(R.id.txt_author, true)
                                setText(R.id.txt_author, it.uName)
                            } else setGone(R.id.txt_author, false)



                            // For isType "2", productName is written into txt_author, replacing
                            // the uName text set just above, and the view is registered for child
                            // clicks.
                            if (!TextUtils.isEmpty(it.isType) && TextUtils.equals(it.isType, "2")) {
                                if (!TextUtils.isEmpty(it.productName)) {
                                    //专栏详情的文章也要加上,可以跳转到专栏详情
                                    setGone(R.id.txt_author, true)
                                    setText(R.id.txt_author, it.productName)
                                    // The author view is registered as a child-click target only
                                    // on this path, for isType "2" with a non-empty productName.
                                    addOnClickListener(R.id.txt_author)
                                }
                            }
                        }
                        //发布时间
                        if (!TextUtils.isEmpty(it.publishTimeStr)) {
                            // An empty publish time leaves the view's earlier text in place, which
                            // on a recycled row is the previous item's time.
                            setText(
                                R.id.txt_seven_o_seven,
                                it.publishTimeStr
                            )
                        }
                        //设置阅读量
                        if (it.clickAmount != 0) {
                            // A read count of 0 hides the view entirely; any other value is shown
                            // through getClickAmount.
                            setGone(R.id.txt_number_viewers, true)
                            setText(
                                R.id.txt_number_viewers,
                                getClickAmount(it.clickAmount)
                            )
                        } else {
                            setGone(R.id.txt_number_viewers, false)
                        }
                        //加载缩略图,圆角
                        val imageView =
                            getView<ImageView>(R.id.image_thumbnail)
                        // The same default image is given for both drawable arguments, and 3 is
                        // passed as the corner value.
                        ImageUtils.setContent(context)
                            .loadRoundRoundImage(
                                it.images,
                                imageView,
                                R.mipmap.ic_news_thumbnail_default,
                                R.mipmap.ic_news_thumbnail_default,
                                3
                            )


                        // The read-history key joins newsId and isType with an underscore, e.g.
                        // newsId 42 and isType "2" give "42_2".
                        if (LatestReadDataConstans.latestReadData.contains("${it.newsId}_${it.isType}")) {
                            if (fromType == 0) {
                                textContentTitle.setTextColor(context.resources.getColor(R.color.color_333333))
                            } else textContentTitle.setTextColor(context.resources.getColor(R.color.color_333333))
                        } else textContentTitle.setTextColor(context.resources.getColor(R.color.color_333333))

                    }
                    // Newsletter rows put title and content into one text view, title first, so
                    // span offsets depend on the title length.
                    1 -> {
                        val string2 = SpannableStringBuilder()
                        if (!TextUtils.isEmpty(it.title)) {
                            string2.append(it.title)
                            val blodSpan = TypefaceSpan("sans-serif-medium")
                            // The !! cannot fail because the empty check above ran first. For
                            // title "ABC" the medium typeface and black colour cover characters 0
                            // to 3.
                            string2.setSpan(blodSpan, 0, it.title!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            string2.setSpan(
                                ForegroundColorSpan(mContext.resources.getColor(R.color.black)),
                                0,
                                it.title!!.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        if (!TextUtils.isEmpty(it.content)) {
                            // Every "<br/>" is removed from the content before it is appended.
                            string2.append(it.content!!.replace("<br/>", ""))
                            // The content span starts where the title ends; for title "ABC" and
                            // content "x<br/>y" the text is "ABCxy" and the span covers 3 to 5. A
                            // null title yields start 0, and an empty one, never appended, has
                            // length 0 as well.
                            string2.setSpan(
                                ForegroundColorSpan(mContext.resources.getColor(R.color.black)),
                                it.title?.length ?: 0,
                                string2.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                        setText(R.id.text_newsletter_content, string2)
                        // Unlike article rows, time and read count are set with no empty or zero
                        // check.
                        setText(R.id.txt_seven_o_seven, it.publishTimeStr)
                        setText(R.id.txt_number_viewers, getClickAmount(it.clickAmount))
                    }
                    else -> {}
                }
            }

        }

    }

}
