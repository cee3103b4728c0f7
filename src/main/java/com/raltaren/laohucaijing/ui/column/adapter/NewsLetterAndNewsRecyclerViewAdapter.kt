/*
 * Multi-type adapter for a list that mixes newsletters and articles: view types 0, 2, 3 and 5
 * share an article layout and type 1 uses a newsletter layout. Article rows set the title,
 * optional tag image, author or column name, publish time, read count and a rounded thumbnail.
 * When fromType is 0, titles of items found in LatestReadDataConstans.latestReadData are shown in
 * a lighter grey. Newsletter rows join a medium-weight title and the content, stripped of "<br/>",
 * into one black text.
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
 * 功能：快讯与资讯列表适配器
 */
class NewsLetterAndNewsRecyclerViewAdapter(private val context: Context, private val fromType: Int = 0) :
    BaseMultiItemQuickAdapter<NewsletterAndNewsBean, BaseViewHolder>(null) {

    /**
     * The when in convert uses the same type keys, so adding a type means registering its layout
     * here and adding a branch there.
     */
    init {
        addItemType(5, R.layout.item_theme_recommended_theme)
        addItemType(3, R.layout.item_theme_recommended_theme)
        addItemType(2, R.layout.item_theme_recommended_theme)
        addItemType(1, R.layout.item_newsletterandnews_newsletter)
        addItemType(0, R.layout.item_theme_recommended_theme)
    }

    override fun convert(holder: BaseViewHolder?, bean: NewsletterAndNewsBean?) {
        // Nothing is bound when either argument is null, and view types outside 0, 1, 2, 3 and 5
        // match no branch.
        if (holder != null && bean != null) {
            when (holder.itemViewType) {
                0, 2, 3, 5 -> {
                    //显示文字
                    val textContentTitle = holder.getView<TextView>(R.id.text_content_title)

                    // Tag types "1" and "2" produce a span-free SpannableString, so the text
                    // matches the plain branch.
                    if (bean.showTagType == "1") {
                        val title = bean.title
                        //"独家"标签
                        val ssb = SpannableString(title)
                        textContentTitle.text = ssb
                    } else if (bean.showTagType == "2") {
                        val title = bean.title
                        //"热门"标签
                        val ssb = SpannableString(title)
                        textContentTitle.text = ssb
                    } else {
                        textContentTitle.text = bean.title
                    }

                    //设置标签
                    if (!TextUtils.isEmpty(bean.tagImage)) {
                        ImageUtils.setContent(context)
                            .loadImageArticleTag(
                                bean.tagImage,
                                holder.getView(R.id.image_article_tag)
                            )
                        // setGone(id, true) shows the view and false removes it from layout.
                        holder.setGone(R.id.image_article_tag, true)
                    } else {
                        holder.setGone(R.id.image_article_tag, false)
                    }
                    // fromType 1 hides the author line and skips the column-name override below.
                    if (fromType == 1) {
                        holder.setGone(R.id.txt_author, false)
                    } else {
                        //发布者信息
                        if (!TextUtils.isEmpty(bean.uName)) {
                            holder.setGone(R.id.txt_author, true)
                            holder.setText(R.id.txt_author, bean.uName)
                        } else holder.setGone(R.id.txt_author, false)



                        // For isType "2" the column name overwrites the author name and is
                        // registered as a child-click target.
                        if (!TextUtils.isEmpty(bean.isType) && TextUtils.equals(bean.isType, "2")) {
                            if (!TextUtils.isEmpty(bean.productName)) {
                                //专栏详情的文章也要加上,可以跳转到专栏详情
                                holder.setGone(R.id.txt_author, true)
                                holder.setText(R.id.txt_author, bean.productName)
                                // Only this path registers the author view for child clicks, so
                                // only isType "2" rows with a productName report taps on it.
                                holder.addOnClickListener(R.id.txt_author)
                            }
                        }
                    }
                    //发布时间
                    if (!TextUtils.isEmpty(bean.publishTimeStr)) {
                        // An empty time leaves the previous text, which on a recycled row belongs
                        // to another item.
                        holder.setText(
                            R.id.txt_seven_o_seven,
                            bean.publishTimeStr
                        )
                    }
                    //设置阅读量
                    if (bean.clickAmount != 0) {
                        // A zero read count hides the view; otherwise getClickAmount formats the
                        // number.
                        holder.setGone(R.id.txt_number_viewers, true)
                        holder.setText(
                            R.id.txt_number_viewers,
                            getClickAmount(bean.clickAmount)
                        )
                    } else {
                        holder.setGone(R.id.txt_number_viewers, false)
                    }
                    //加载缩略图,圆角
                    val imageView =
                        holder.getView<ImageView>(R.id.image_thumbnail)
                    // The default thumbnail is passed for both drawable arguments, with 3 as the
                    // corner value.
                    ImageUtils.setContent(context)
                        .loadRoundRoundImage(
                            bean.images,
                            imageView,
                            R.mipmap.ic_news_thumbnail_default,
                            R.mipmap.ic_news_thumbnail_default,
                            3
                        )


                    // The key is newsId and isType joined by an underscore, e.g. newsId 42 with
                    // isType "2" gives "42_2". Only a read item with fromType 0 turns grey; every
                    // path sets a colour because recycled rows keep the previous one.
                    if (LatestReadDataConstans.latestReadData.contains("${bean.newsId}_${bean.isType}")) {
                        if (fromType == 0) {
                            textContentTitle.setTextColor(context.resources.getColor(R.color.color_999999))
                        } else textContentTitle.setTextColor(context.resources.getColor(R.color.color_333333))
                    } else textContentTitle.setTextColor(context.resources.getColor(R.color.color_333333))
                }
                // Title and content share one text view, so the content span begins at the title
                // length.
                1 -> {
                    val string2 = SpannableStringBuilder()
                    if (!TextUtils.isEmpty(bean.title)) {
                        string2.append(bean.title)
                        val blodSpan = TypefaceSpan("sans-serif-medium")
                        // The empty check above guarantees title is non-null, so !! cannot fail;
                        // for title "ABC" the spans cover characters 0 to 3.
                        string2.setSpan(blodSpan, 0, bean.title!!.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        string2.setSpan(
                            ForegroundColorSpan(mContext.resources.getColor(R.color.black)),
                            0,
                            bean.title!!.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    if (!TextUtils.isEmpty(bean.content)) {
                        string2.append(bean.content!!.replace("<br/>", ""))
                        // With title "ABC" and content "x<br/>y" the text is "ABCxy" and this span
                        // covers 3 to 5; a null title gives start 0, and an empty one was never
                        // appended.
                        string2.setSpan(
                            ForegroundColorSpan(mContext.resources.getColor(R.color.black)),
                            bean.title?.length ?: 0,
                            string2.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                    holder.setText(R.id.text_newsletter_content, string2)
                    // Time and read count are set here without the empty and zero checks used for
                    // article rows.
                    holder.setText(R.id.txt_seven_o_seven, bean.publishTimeStr)
                    holder.setText(R.id.txt_number_viewers, getClickAmount(bean.clickAmount))
                }
            }
        }
    }
}
