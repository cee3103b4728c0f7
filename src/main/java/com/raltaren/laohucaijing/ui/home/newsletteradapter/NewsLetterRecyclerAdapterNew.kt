/*
 * Binds the rows of the home newsletter list: a time header, a media player row and a newsletter
 * item, each chosen in convert by the view type that init maps to a layout. For a newsletter item,
 * convert sets the audio, collection, related chart, time and tag views, then passes text building
 * to setTextContentOpenOrClose. That method joins title and content into one styled span, links
 * stock names through TextSpanClick and takes the expanded or collapsed line limit from the
 * integers list. A tap on the content toggles that list and rebuilds the text; on collapse it also
 * adds the id to alreadyLookData and persists that set through MMKV. Child clicks are registered
 * on BaseViewHolder for the host, and tag and read events go to adapterListener.
 */
package com.raltaren.laohucaijing.ui.home.newsletteradapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.AppTimeUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.MMKVUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.reflect.TypeToken
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.listener.NewsletterSearchListener
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.column.bean.StatusNameBean
import com.raltaren.laohucaijing.ui.home.NewsletterFragmentNew
import com.raltaren.laohucaijing.ui.membervip.KlineOneStockActivity
import com.raltaren.laohucaijing.utils.ClickableSpanTouchListener
import com.raltaren.laohucaijing.utils.JsonUtils
import com.raltaren.laohucaijing.utils.StringUtils
import com.raltaren.laohucaijing.utils.getConversionInt
import com.raltaren.laohucaijing.views.NoScrollTextView
import com.umeng.analytics.MobclickAgent

/**
 * Adapter for the home newsletter list with three row types registered in init: 1 is a time
 * header, 2 is a media player row and 3 is a newsletter item. Rows of type 3 can be expanded and
 * collapsed, and expanded rows are tracked by newsId in integers.
 */
class NewsLetterRecyclerAdapterNew(
    private val context: Context,
    private val adapterListener: NewsletterSearchListener
) : BaseMultiItemQuickAdapter<NewsLetterMultiEntity, BaseViewHolder>(null) {
    /**
     * Screen width in pixels, read once at construction; convert derives the related chart height
     * from it.
     */
    private val screenWidth = DeviceUtils.getScreenWidth(context)
    /**
     * Holds the span built by the latest setTextContentOpenOrClose call. Each call replaces it, so
     * it belongs to whichever row was bound or tapped last.
     */
    lateinit var span: SpannableStringBuilder
    /**
     * newsIds of type 3 rows that are currently expanded, so an item stays expanded wherever a
     * refresh moves it.
     */
    private val integers: MutableList<String?> = ArrayList()
    private val timeUtils = AppTimeUtils
    /**
     * Set of newsIds the user has read. It stays null until setAlreadyLookData is called, and
     * while it is null the tap handler records nothing into it.
     */
    private var alreadyLookData: HashSet<String>? = null

    /**
     * Keeps the caller's set by reference, so ids added on collapse are seen by whoever passed it
     * in.
     */
    fun setAlreadyLookData(alreadyLookData: HashSet<String>) {
        this.alreadyLookData = alreadyLookData
    }

    /**
     * Makes every occurrence of each bean's historyName in span clickable. A click opens
     * KlineOneStockActivity with that bean's stockName and stockCode, so the text that is matched
     * and the values that are sent come from different fields. A null historyName throws at the !!
     * below.
     */
    private fun TextSpanClick(
        b: List<StatusNameBean>?,
        span: SpannableStringBuilder
    ) {
        if (b != null && b.size > 0) {
            var i = 0
            // i counts beans alongside the loop so the click handler can index b. c copies it so
            // each span keeps its own bean rather than the final value of i.
            for (bean in b) {
                val stockName: String = b[i].historyName!!
                var count = span.indexOf(stockName, 0, false)
                // The number of occurrences decides how many spans are set. For example, text
                // containing the name twice gives a count of 2, and the loop asks
                // StringUtils.getFromIndex for occurrence 1 and then occurrence 2 to find each
                // start.
                count = StringUtils.subStringCount(span.toString(), stockName)
                if (count > 0) {
                    for (j in 0 until count) {
                        count = StringUtils.getFromIndex(span.toString(), stockName, j + 1)
                        val c = i
                        // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either
                        // edge of the name is not pulled into the link.
                        span.setSpan(object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                // Ignores taps that DeviceUtils treats as a rapid repeat, so one
                                // tap opens a single chart screen.
                                if (!DeviceUtils.isFastDoubleClick()) {
                                    val intent =
                                        Intent(context, KlineOneStockActivity::class.java)
                                    intent.putExtra("name", b[c].stockName)
                                    intent.putExtra("code", b[c].stockCode)
                                    context!!.startActivity(intent)
                                }
                            }

                            // Draws the linked name in the blue used for highlighted text
                            // elsewhere in this adapter, without the default underline.
                            override fun updateDrawState(ds: TextPaint) {
                                super.updateDrawState(ds)
                                ds.color =
                                    ContextCompat.getColor(mContext, R.color.color_378EE1)
                                ds.isUnderlineText = false //去掉下划线
                            }
                        }, count, count + stockName.length, 33)
                    }
                }
                i++
            }
        }
    }

    /**
     * Rebuilds the tag strip for one item: one inflated tag per list entry, then a chart entry
     * when the item has a related report with a nonzero image width. Tag clicks go to
     * adapterListener.commonTag with that tag, and chart clicks go to relationChartTag with the
     * whole item.
     */
    private fun initTag(layout: LinearLayout, detailsBean: NewsletterAndNewsBean) {
        // Rows are recycled, so the views left by the item bound before must be removed, or tags
        // would pile up.
        layout.removeAllViews()
        for (b in detailsBean.list.orEmpty()) {
            val v = LayoutInflater.from(context)
                .inflate(R.layout.add_view_newsletter_tag, null)
            val text_tag = v.findViewById<TextView>(R.id.text_tag)!!
            text_tag.text = b.name
            v.setOnClickListener {
                if (!DeviceUtils.isFastDoubleClick()) {
                    if (adapterListener != null) {
                        adapterListener.commonTag(b)
                    }
                }
            }
            layout.addView(v)
        }

        // This is the same condition convert uses to set its initTag flag, so the strip is made
        // visible whenever this adds the map view.
        if (!TextUtils.isEmpty(detailsBean.images)
            && !TextUtils.isEmpty(detailsBean.relationUrl) && !TextUtils.isEmpty(
                detailsBean.relationTitle
            )
        ) {
            if (detailsBean.imagesWidth != 0) {
                val view =
                    LayoutInflater.from(context).inflate(R.layout.add_view_newsletter_map, null)
                view.setOnClickListener {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        if (adapterListener != null) {
                            adapterListener.relationChartTag(detailsBean)
                        }
                    }
                }
                layout.addView(view)
            }
        }
    }

    /**
     * 内容展开或收起
     */
    @SuppressLint("SetTextI18n", "NewApi")
    fun setTextContentOpenOrClose(
        onClickType: Int,
        helper: BaseViewHolder,
        detailsBean: NewsletterAndNewsBean,
        imageRelationChart: ImageView,
        textViewContent: TextView
    ) {
        // Type 1 returns at once and changes nothing. convert passes 0 and the content tap passes
        // 2, and both of these rebuild the text.
        if (onClickType == 1) {
            return
        }
        // A new builder on each call, so spans from an earlier bind never carry over to the
        // recycled TextView.
        span = SpannableStringBuilder()
        val title = detailsBean.title ?: ""
        if (!TextUtils.isEmpty(title)) {
            span.append(title)
            // The title part gets a heavy typeface and is red when imId is "2", black otherwise.
            // An empty title adds nothing, so title.length is 0 in the content spans below.
            span.setSpan(TypefaceSpan("sans-serif-black"), 0, span.length, 33)
            if (TextUtils.equals("2", detailsBean.imId)) {
                span.setSpan(
                    ForegroundColorSpan(context!!.resources.getColor(R.color.color_FF4040)),
                    0,
                    span.length,
                    33
                )
            } else {
                span.setSpan(
                    ForegroundColorSpan(context!!.resources.getColor(R.color.black)),
                    0,
                    span.length,
                    33
                )
            }
        }
        var content = detailsBean.content
        // Throws when content is null. Literal "<br/>" tags are removed, not turned into line
        // breaks.
        content = content!!.replace("<br/>", "", false)
        if (!TextUtils.isEmpty(content)) {
            // The content color starts at title.length so only the content is recolored: with
            // title "AB" and content "xyz" the span is "ABxyz" and black covers indexes 2 to 5.
            // For imId "2" the red span covers the whole text from 0.
            span.append(content)
            if (!TextUtils.isEmpty(detailsBean.imId)) {
                if (TextUtils.equals("1", detailsBean.imId)) {
                    if (detailsBean.isAlreadyLooked) {
                        span.setSpan(
                            ForegroundColorSpan(context!!.resources.getColor(R.color.black)),
                            title!!.length, span.length, 33
                        )
                    } else {
                        span.setSpan(
                            ForegroundColorSpan(context!!.resources.getColor(R.color.black)),
                            title!!.length, span.length, 33
                        )
                    }
                } else if (TextUtils.equals("2", detailsBean.imId)) {
                    if (detailsBean.isAlreadyLooked) {
                        span.setSpan(
                            ForegroundColorSpan(context!!.resources.getColor(R.color.color_FF4040)),
                            0,
                            span.length,
                            33
                        )
                    } else {
                        span.setSpan(
                            ForegroundColorSpan(context!!.resources.getColor(R.color.color_FF4040)),
                            0,
                            span.length,
                            33
                        )
                    }
                } else {
                    if (detailsBean.isAlreadyLooked) {
                        span.setSpan(
                            ForegroundColorSpan(context!!.resources.getColor(R.color.black)),
                            title!!.length,
                            span.length,
                            33
                        )
                    } else {
                        span.setSpan(
                            ForegroundColorSpan(context!!.resources.getColor(R.color.black)),
                            title!!.length,
                            span.length,
                            33
                        )
                    }
                }
            } else {
                if (detailsBean.isAlreadyLooked) {
                    span.setSpan(
                        ForegroundColorSpan(context!!.resources.getColor(R.color.black)),
                        title!!.length,
                        span.length,
                        33
                    )
                } else {
                    span.setSpan(
                        ForegroundColorSpan(context!!.resources.getColor(R.color.black)),
                        title!!.length,
                        span.length,
                        33
                    )
                }
            }
        }
        // mlist is overwritten with this item's stock list, parsed from the stockInfo JSON, and
        // each name in it becomes a link over the colored text.
        if (!TextUtils.isEmpty(detailsBean.stockInfo)) {
            mlist = JsonUtils.deserialize(
                detailsBean.stockInfo,
                object : TypeToken<List<StatusNameBean?>?>() {}.type
            )
            TextSpanClick(mlist, span)
        }

        // The expanded state comes only from integers, so it survives rebinding and scrolling.
        if (integers.contains(detailsBean.newsId)) {
            // No line limit. The chart block is shown only when images, relationUrl and
            // relationTitle are all set and imagesWidth is nonzero; setGone with true makes the
            // view VISIBLE, with false GONE.
            textViewContent.maxLines = Int.MAX_VALUE
            //关联研报
            if (!TextUtils.isEmpty(detailsBean.images)
                && !TextUtils.isEmpty(detailsBean.relationUrl)
                && !TextUtils.isEmpty(detailsBean.relationTitle)
            ) {
                if (detailsBean.imagesWidth != 0) {
                    helper.setGone(R.id.rel_relation_chart, true)
                } else {
                    helper.setGone(R.id.rel_relation_chart, false)
                }
            } else {
                helper.setGone(R.id.rel_relation_chart, false)
            }
            // Expanding the row moves requireStatus from "0" to "1" and reports the read once.
            if (detailsBean.requireStatus.equals("0") && adapterListener != null) {
                detailsBean.requireStatus = "1"
                adapterListener.addReadingNumber(helper.adapterPosition, "${detailsBean.newsId}")
            }
        } else {
            // Collapsed rows show three lines. The chart is hidden only when the item has an
            // image; otherwise the visibility convert set is kept.
            textViewContent.maxLines = 3
            if (!TextUtils.isEmpty(detailsBean.images)) {
                helper.setGone(R.id.rel_relation_chart, false)
            }
        }
        // The text is set only after all spans are attached, so colors and links appear in one
        // update.
        textViewContent.text = span
    }

    @SuppressLint("NewApi")
    override fun convert(helper: BaseViewHolder?, item: NewsLetterMultiEntity) {
        // A null helper matches no branch, so nothing is bound.
        when (helper?.itemViewType) {
            1 -> {
                // A null isFirst throws. The import marker shows only on the first header;
                // setVisible with false makes it INVISIBLE, so its space is kept.
                val isFirst = item.isFirst!!
                if (isFirst) {
                    helper.setVisible(R.id.ll_import, true)
                } else {
                    helper.setVisible(R.id.ll_import, false)
                }

                // Color and icon follow NewsletterFragmentNew.isImport(), read on every bind, so
                // headers show the current filter after a refresh.
                if (NewsletterFragmentNew.isImport()) {
                    helper.setTextColor(R.id.text_time, ContextCompat.getColor(mContext!!,R.color.color_378EE1))
                    helper.setImageResource(R.id.image_home_import,R.mipmap.icon_import_blue)
                } else {
                    helper.setTextColor(R.id.text_time, ContextCompat.getColor(mContext!!,R.color.color999999))
                    helper.setImageResource(R.id.image_home_import,R.mipmap.ico_homeimport)
                }

                helper.setText(R.id.text_time, item.stickyHeadName)
                // Registered as a child click, so the tap reaches the host's item child click
                // listener rather than being handled here.
                helper.addOnClickListener(R.id.ll_import)
            }

            2 -> {
                // The row requires a mediaPlayerBean and throws without one.
                val mediaPlayerBean = item.mediaPlayerBean!!

                // doIng 0 shows the play icon and 1 shows the stop icon, with the progress bar
                // gone in both. 2 hides only the play button and leaves the progress bar as it
                // was. Any other value changes nothing.
                when (mediaPlayerBean.doIng) {
                    0 -> {
                        helper.setGone(R.id.image_media_progressBar, false)
                        helper.setVisible(R.id.image_media_play, true)
                        helper.setImageResource(
                            R.id.image_media_play,
                            R.mipmap.ic_home_newsletter_media_play
                        )
                    }

                    1 -> {
                        helper.setGone(R.id.image_media_progressBar, false)
                        helper.setVisible(R.id.image_media_play, true)
                        helper.setImageResource(
                            R.id.image_media_play,
                            R.mipmap.ic_home_newsletter_media_stop
                        )
                    }

                    2 -> {
                        helper.setGone(R.id.image_media_play, false)
                    }

                    else -> {}
                }

                helper.setText(R.id.text_media_name, mediaPlayerBean.title)

                helper.setText(R.id.text_media_describe, mediaPlayerBean.descr)

                helper.addOnClickListener(R.id.lin_media_play)
            }

            3 -> {
                val newsLetterData = item.newsLetterData!!

                val image_relation_chart =
                    helper.getView<ImageView>(R.id.image_relation_chart)
                val mLinearLayout = helper.getView<LinearLayout>(R.id.lin_right)

                //音频状态 0.未播放；1.播放中；2.加载中；
                if (!TextUtils.isEmpty(newsLetterData.voiceUrl)) {
                    when (newsLetterData.doIng) {
                        0 -> {
                            helper.setGone(R.id.image_news_media_progressBar, false)
                            helper.setVisible(R.id.image_news_media_play, true)

                            // The animation view is visible only in the playing state 1.
                            helper.setGone(R.id.lottieanimationview, false)
                            // Items with imId "2" get the red play and stop icons, matching the
                            // red text used for them.
                            helper.setImageResource(
                                R.id.image_news_media_play,
                                if (!TextUtils.isEmpty(newsLetterData.imId) && TextUtils.equals(
                                        newsLetterData.imId,
                                        "2"
                                    )
                                )
                                    R.mipmap.ic_home_newsletter_media_red_play
                                else
                                    R.mipmap.ic_home_newsletter_media_play
                            )
                        }

                        1 -> {
                            helper.setGone(R.id.image_news_media_progressBar, false)
                            helper.setVisible(R.id.image_news_media_play, true)

                            helper.setGone(R.id.lottieanimationview, true)
                            helper.setImageResource(
                                R.id.image_news_media_play,
                                if (!TextUtils.isEmpty(newsLetterData.imId) && TextUtils.equals(
                                        newsLetterData.imId,
                                        "2"
                                    )
                                )
                                    R.mipmap.ic_home_newsletter_media_red_stop
                                else
                                    R.mipmap.ic_home_newsletter_media_stop
                            )
                        }

                        2 -> {
                            // Loading state: the progress bar shows, and the play button and
                            // animation are gone.
                            helper.setVisible(R.id.image_news_media_progressBar, true)
                            helper.setGone(R.id.image_news_media_play, false)
                            helper.setGone(R.id.lottieanimationview, false)
                        }

                        else -> {}
                    }
                } else {
                    helper.setGone(R.id.image_news_media_progressBar, false)
                    helper.setGone(R.id.image_news_media_play, false)
                }
                helper.addOnClickListener(R.id.image_news_media_play)

                // isConcern picks the collection icon. The toggle itself goes through the child
                // click on image_Collection.
                if (newsLetterData.isConcern) {
                    helper.setBackgroundRes(
                        R.id.image_Collection,
                        R.mipmap.ic_newsletter_already_collected
                    )
                } else {
                    helper.setBackgroundRes(
                        R.id.image_Collection,
                        R.mipmap.ic_newsletter_not_collected
                    )
                }


                helper.addOnClickListener(R.id.image_Collection)

                //关联研报
                if (!TextUtils.isEmpty(newsLetterData.images)
                    && !TextUtils.isEmpty(newsLetterData.relationUrl)
                    && !TextUtils.isEmpty(newsLetterData.relationTitle)
                ) {
                    // The chart spans the full width, and its height keeps a 67:36 ratio to the
                    // screen width, e.g. 1080 px gives 1080 / 67 * 36 = 580.
                    if (newsLetterData.imagesWidth != 0) {
                        val layoutParams =
                            image_relation_chart.layoutParams as RelativeLayout.LayoutParams
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        //高度按 67:36 的比例计算
                        layoutParams.height = (screenWidth / 67f * 36).toInt()
                        image_relation_chart.layoutParams = layoutParams
                        // The crop height uses the same ratio on the source width, e.g.
                        // imagesWidth 670 gives 360. The URL query then asks the image server for
                        // a centered crop of that size.
                        val imagesHeight = newsLetterData.imagesWidth!! / 67f * 36

                        val relation =
                            String.format(
                                "%s?x-oss-process=image/crop,w_%d,h_%d,g_center",
                                newsLetterData.images, newsLetterData.imagesWidth, imagesHeight.toInt()
                            )
                        ImageUtils.setContent(context)
                            .loadRoundRoundImage(
                                relation,
                                image_relation_chart,
                                R.mipmap.ic_news_thumbnail_default,
                                R.mipmap.ic_news_thumbnail_default,
                                3
                            )
                        helper.addOnClickListener(R.id.image_relation_chart)
                    } else {
                        helper.setGone(R.id.rel_relation_chart, false)
                    }
                } else {
                    helper.setGone(R.id.rel_relation_chart, false)
                }
                // The headTime label shows on every row except position 0. While headTime is set,
                // the top connector line is made invisible; it shows only for rows without
                // headTime.
                if (!TextUtils.isEmpty(newsLetterData.headTime)) {
                    if (helper.adapterPosition == 0) {
                        helper.setVisible(R.id.line_top, false)
                        helper.setGone(R.id.txt_head, false)
                    } else {
                        helper.setVisible(R.id.txt_head, true)
                        helper.setText(R.id.txt_head, newsLetterData.headTime)
                        helper.setVisible(R.id.line_top, false)
                    }
                } else {
                    helper.setVisible(R.id.line_top, true)
                    helper.setGone(R.id.txt_head, false)
                }

                // clickAmount is shown through getConversionInt rather than as the raw value.
                helper.setText(
                    R.id.txt_clickAmount,
                    getConversionInt(newsLetterData.clickAmount)
                )

                // A long press on the content is reported to the host as a child long click.
                helper.addOnLongClickListener(R.id.txt_content)
                val text_content = helper.getView<NoScrollTextView>(R.id.txt_content)
                val lin_right = helper.getView<LinearLayout>(R.id.lin_right)

                // Type 0 builds the text for the current state without changing it.
                setTextContentOpenOrClose(
                    0,
                    helper,
                    newsLetterData,
                    image_relation_chart,
                    text_content
                )
                //设置解决点击问题
                text_content!!.setOnTouchListener(ClickableSpanTouchListener())

                //设置点击事件
                text_content.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Rapid repeat taps are dropped, so one tap toggles once.
                        if (DeviceUtils.isFastDoubleClick()) {
                            return
                        }
                        // The tap toggles the state. Collapsing marks the item as read and saves
                        // the read ids. Expanding only records the newsId and lifts the line
                        // limit.
                        if (integers.contains(newsLetterData.newsId)) {
                            //已读
                            integers.remove(newsLetterData.newsId)
                            // On collapse the id is stored as a string. If setAlreadyLookData was
                            // never called, nothing is added and encode receives null.
                            alreadyLookData?.add(newsLetterData.newsId.toString() + "")
                            newsLetterData.isAlreadyLooked = true

                            // The whole read set is saved under "newsletter_looked_data" on every
                            // collapse.
                            MMKVUtils.encode("newsletter_looked_data", alreadyLookData)
                            // This runs after the id is removed, so it takes the collapsed branch;
                            // the lines after it set the limit again and add the ellipsis.
                            setTextContentOpenOrClose(
                                2,
                                helper,
                                newsLetterData,
                                image_relation_chart,
                                text_content
                            )
                            //收起内容
                            text_content!!.maxLines = 3
                            // The end ellipsis is set only here on collapse;
                            // setTextContentOpenOrClose never sets it.
                            text_content.ellipsize =
                                TextUtils.TruncateAt.END
                        } else {
                            //未展开
                            integers.add(newsLetterData.newsId)
                            // Type 2 rebuilds the text of the expanded row and reports its read.
                            setTextContentOpenOrClose(
                                2,
                                helper,
                                newsLetterData,
                                image_relation_chart,
                                text_content
                            )
                            //展开内容
                            text_content!!.maxLines = Integer.MAX_VALUE
                        }

                        // The analytics event is sent on every accepted tap, whether it expands or
                        // collapses.
                        MobclickAgent.onEvent(context, "news_normal_click")
                    }
                })

                // The time is shown only when publishTime has at least 8 characters. AppTimeUtils
                // reformats a value in the yyyy-MM-dd HH:mm:ss pattern to HH:mm.
                if (!TextUtils.isEmpty(newsLetterData.publishTime) && newsLetterData.publishTime!!.length >= 8) {
                    helper.setText(
                        R.id.txt_time_ms,
                        timeUtils.showDataTampShowData(
                            newsLetterData.publishTime,
                            "yyyy-MM-dd HH:mm:ss",
                            "HH:mm"
                        )
                    )
                }
                // The strip is needed when the item has tags or a qualifying related chart, the
                // same cases in which initTag adds views.
                var initTag = false
                //相关板块标签
                //板块名称
                if (newsLetterData.list != null && !newsLetterData.list!!.isEmpty()) {
                    initTag = true
                }

                //关联研报
                if (!TextUtils.isEmpty(newsLetterData.images)
                    && !TextUtils.isEmpty(newsLetterData.relationUrl)
                    && !TextUtils.isEmpty(newsLetterData.relationTitle)
                ) {
                    if (newsLetterData.imagesWidth != 0) {
                        initTag = true
                    }
                }
                // The strip is made visible explicitly because a recycled row may have had it
                // gone.
                if (initTag) {
                    val linearLayout = helper.getView<LinearLayout>(R.id.lin_tag)
                    linearLayout.visibility = View.VISIBLE
                    initTag(linearLayout, newsLetterData)
                } else {
                    helper.setGone(R.id.lin_tag, false)
                }
                // imId "2" turns the time, dot and bottom line red. The top line depends only on
                // isNextRed, with the same rule in both branches.
                if (TextUtils.equals("2", newsLetterData.imId)) {
                    helper.setTextColor(
                        R.id.txt_time_ms,
                        context!!.resources.getColor(R.color.color_FF4040)
                    )
                    helper.setImageDrawable(
                        R.id.iv_dot,
                        context.resources.getDrawable(R.drawable.drawable_red_dot_6)
                    )
                    if (newsLetterData.isNextRed) {
                        helper.setBackgroundColor(
                            R.id.line_top,
                            context.resources.getColor(R.color.line_red)
                        )
                    } else {
                        helper.setBackgroundColor(
                            R.id.line_top,
                            context.resources.getColor(R.color.color_E8E8E8)
                        )
                    }
                    helper.setBackgroundColor(
                        R.id.line_bottom,
                        context.resources.getColor(R.color.line_red)
                    )
                } else {
                    helper.setTextColor(
                        R.id.txt_time_ms,
                        context!!.resources.getColor(R.color.black)
                    )
                    helper.setImageDrawable(
                        R.id.iv_dot,
                        context.resources.getDrawable(R.drawable.drawable_gray_dot)
                    )
                    if (newsLetterData.isNextRed) {
                        helper.setBackgroundColor(
                            R.id.line_top,
                            context.resources.getColor(R.color.line_red)
                        )
                    } else {
                        helper.setBackgroundColor(
                            R.id.line_top,
                            context.resources.getColor(R.color.color_E8E8E8)
                        )
                    }
                    helper.setBackgroundColor(
                        R.id.line_bottom,
                        context.resources.getColor(R.color.color_E8E8E8)
                    )
                }

                // Root, collection and share taps are reported to the host as child clicks.
                helper.addOnClickListener(R.id.lin_item_root)
                helper.addOnClickListener(R.id.image_Collection)
                helper.addOnClickListener(R.id.lin_share)
            }
        }
    }

    /**
     * Maps each view type to its layout. BaseMultiItemQuickAdapter takes the type from each
     * entity, and convert switches on the same numbers.
     */
    init {
        addItemType(2, R.layout.item_home_newsletter_mediaplayer)
        addItemType(1, R.layout.item_home_newsletter_time)
        addItemType(3, R.layout.item_home_newsletter_new)
    }

    /**
     * The list most recently parsed in setTextContentOpenOrClose. It is overwritten for each item
     * that has stockInfo, so it holds the latest bound or tapped item rather than any fixed row.
     */
    var mlist: List<StatusNameBean>? = null


}
