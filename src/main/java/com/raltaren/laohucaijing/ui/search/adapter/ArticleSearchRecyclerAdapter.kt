/*
 * Binds search results for articles and newsletters into a multi-type list. It highlights the
 * current query inside each title. The init block maps each item type to one of two layouts, and
 * convert picks a bind branch by the holder's view type. Types 0 and 2 bind a thumbnail row with
 * title, optional author, date and view count. Types 1 and 3 bind one newsletter text line. The
 * caller must set searchContent before rows are bound, because every branch reads it.
 */
package com.raltaren.laohucaijing.ui.search.adapter

import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.widget.ImageView
import android.widget.TextView

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.utils.HtmlUtil
import com.raltaren.laohucaijing.utils.getClickAmount

/**
 * The list starts as null, so rows appear only once data is supplied through the base adapter.
 */
class ArticleSearchRecyclerAdapter(private val context: Context) : BaseMultiItemQuickAdapter<NewsletterAndNewsBean, BaseViewHolder>(null) {

    /**
     * Types 0 and 2 share one layout and one bind branch, and types 1 (newsletters) and 3 use the newsletter layout.
     */
    init {
        addItemType(2, R.layout.item_theme_recommended_theme)
        addItemType(1, R.layout.item_newsletterandnews_newsletter)
        addItemType(3, R.layout.item_newsletterandnews_newsletter)
        addItemType(0, R.layout.item_theme_recommended_theme)
    }

    /**
     * Matched case-sensitively in every branch. An empty value leaves titles uncolored.
     */
    var searchContent: String = ""

    override fun convert(helper: BaseViewHolder?, item: NewsletterAndNewsBean?) {
        if (helper != null && item != null) {
            when (helper.itemViewType) {

                0, 2 -> {
                    val titleView = helper.getView<TextView>(R.id.text_topic_title)
                    if (item.showTagType == "1") {
                        val ssTitle = SpannableString(item.title)
                        // indexOf returns -1 when the query is absent, so the span is skipped. For
                        // example, title "A股行情" with query "股" gives wordStart 1 and wordEnd 2,
                        // and only the second character is colored. A null title makes wordStart
                        // null and the !! on the next line throws. An empty query gives a
                        // zero-length span at 0.
                        val wordStart = item.title?.indexOf(searchContent, 0, false)
                        val wordEnd = wordStart!! + searchContent.length
                        if (wordStart >= 0) {
                            ssTitle.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.color_378EE1)), wordStart, wordEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        titleView.text = ssTitle
                    } else if (item.showTagType == "2") {
                        val ssTitle = SpannableString(item.title)
                        val wordStart = item.title?.indexOf(searchContent, 0, false)
                        val wordEnd = wordStart!! + searchContent.length
                        if (wordStart >= 0) {
                            ssTitle.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.color_378EE1)), wordStart, wordEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        titleView.text = ssTitle
                    } else {
                        // For other tag types, every case-sensitive occurrence is wrapped in a
                        // font tag and the result is parsed as HTML, not just the first
                        // occurrence. With an empty query, Kotlin inserts the tag between every
                        // character, but each tag wraps no text. The title must be non-null here.
                        titleView.text = Html.fromHtml(item.title!!.replace(searchContent, "<font color= '#378EE1'>" + searchContent + "</font>"))
                    }
                    // The author is hidden first because holders are recycled. It is shown again
                    // only for isType "2" with a non-empty productName, and only then does it
                    // become a child click target.
                    helper.setGone(R.id.txt_author, false)
                    if (!TextUtils.isEmpty(item.isType) && TextUtils.equals(item.isType, "2")) {
                        if (!TextUtils.isEmpty(item.productName)) {
                            helper.setGone(R.id.txt_author, true)
                            helper.setText(R.id.txt_author, item.productName);
                            helper.addOnClickListener(R.id.txt_author)
                        }
                    }
                    // 发布时间

                    if (!TextUtils.isEmpty(item.publishTime)) {
                        helper.setText(R.id.txt_time, AppTimeUtils.showDataTampShowData(item.publishTime, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"))
                    }

                    //浏览量
                    if (item.clickAmount != 0) {
                        helper.setGone(R.id.txt_number_viewers, true)
                        helper.setText(R.id.txt_number_viewers, getClickAmount(item.clickAmount))
                    } else {
                        helper.setGone(R.id.txt_number_viewers, false)
                    }
                    ImageUtils.setContent(context).loadRoundRoundImage(item.images, helper.getView<ImageView>(R.id.image_thumbnail), R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 3)
                }

                1, 3 -> {
                    val messageBuf = SpannableStringBuilder()
                    if (!TextUtils.isEmpty(item.title)) {
                        messageBuf.append("【" + item.productName + "】" + item.title)
                        messageBuf.setSpan(TypefaceSpan("sans-serif-medium"), 0, item.title!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        messageBuf.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.black)), 0, item.title!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    if (!TextUtils.isEmpty(item.content)) {
                        messageBuf.append(item.content)
                        messageBuf.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.black)), item.title?.length ?: 0, messageBuf.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                    val searchContent1 = searchContent
                    // The displayed line is "【productName】title" with each query occurrence
                    // wrapped in a color tag. For example, productName "早报", title "黄金上涨" and
                    // query "黄金" yield "【早报】<font …>黄金</font>上涨". The item's content is not part
                    // of this text.
                    helper.setText(R.id.text_newsletter_content, HtmlUtil.fromHtml(("【" + item.productName + "】" + item.title).replace(searchContent, "<font color= '#378EE1'>$searchContent1</font>")))
                    helper.setText(R.id.txt_time, AppTimeUtils.showDataTampShowData(item.publishTime, AppTimeUtils.timeType1, AppTimeUtils.timeType2))
                    // Unlike types 0 and 2, this branch sets the count even when clickAmount is 0.
                    helper.setText(R.id.txt_number_viewers, getClickAmount(item.clickAmount))
                }
            }

        }

    }
}
