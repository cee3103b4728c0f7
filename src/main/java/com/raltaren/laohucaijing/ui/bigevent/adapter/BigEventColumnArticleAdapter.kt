/*
 * Binds a multi-type list of ColumnNewsBean items for a big-event column page. Type 0 is an
 * article row, type 1 an ad row, and type 2 an SDK ad row that convert leaves unbound. Article
 * rows show the column header, the follow button and a flexbox of tags: setAttentionStatu styles
 * the button, and addTag builds the tag views, whose clicks open either a stock chart or a tag
 * detail screen. When ColumnAttentionDataConstans has followed columns cached, the follow state
 * comes from that cache and is written back into item.isConcern. Clicks on the header and the
 * follow button are registered as child clicks for the owning screen.
 */
package com.raltaren.laohucaijing.ui.bigevent.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.reflect.TypeToken
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.NewsletterTagListener
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.ui.column.bean.StatusNameBean
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity
import com.raltaren.laohucaijing.ui.membervip.KlineOneStockActivity
import com.raltaren.laohucaijing.utils.getClickAmount
import com.raltaren.laohucaijing.utils.JsonUtils
import com.raltaren.laohucaijing.utils.TUtil
import com.raltaren.laohucaijing.utils.jumpAd
import com.raltaren.laohucaijing.utils.showAd
import com.raltaren.laohucaijing.views.MyJZVDStd

// 大事件栏目详情 adapter
class BigEventColumnArticleAdapter(val context: Activity, private val adapterListener: NewsletterTagListener) : BaseMultiItemQuickAdapter<ColumnNewsBean, BaseViewHolder>(null) {
    //设置不同的布局
    init {
        // These type keys must match the itemType each ColumnNewsBean reports, and convert
        // switches on the same values 0, 1 and 2.
        addItemType(0, R.layout.item_bigeventcolumnarticle)
        addItemType(1, R.layout.item_list_ad)
        addItemType(2, R.layout.item_sdk_ad)
    }
    /**
     * Rebuilds the tag row from scratch, clearing old views first so that a recycled holder does
     * not keep tags from an earlier item. c holds the tag texts in display order. b, when given,
     * links tag names to stocks. i follows the position in c so that each listener can capture its
     * own tag.
     */
    private fun addTag(flexboxLayout: FlexboxLayout, c: List<String>, b: List<StatusNameBean>?) {
        flexboxLayout.removeAllViews()
        var i = 0
        for (s in c) {
            val detailNewsTagView = LayoutInflater.from(mContext).inflate(R.layout.add_view_newsdetails_tag, null)
            val tv_tag = detailNewsTagView.findViewById<TextView>(R.id.text_tag)!!
            tv_tag.text = c[i]
            // This is a snapshot of the loop index for the click listener, because i keeps
            // changing after the listener is created.
            val d = i
            // 绑定事件，点击标签进行跳转，跳转到标签详情，如果是公司标签，如 上证指数，跳转到行情，
            tv_tag.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Taps for which DeviceUtils.isFastDoubleClick returns true are dropped, so
                    // nothing is launched for them.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // Every entry of b is compared, so a tag opens the stock chart when it
                        // equals the historyName of any entry; every other tag opens the tag
                        // detail page.
                        if (b != null && b.size > 0) {
                            for (bean in b) {
                                if (c[d] == bean.historyName) {
                                    // For example, if c[d] equals an entry's historyName, that
                                    // entry's stockName and stockCode are passed as name and code.
                                    // The return then skips the tag detail launch below.
                                    val intent = Intent(context, KlineOneStockActivity::class.java)
                                    intent.putExtra("name", bean.stockName)
                                    intent.putExtra("code", bean.stockCode)
                                    context.startActivity(intent)
                                    return
                                }
                            }
                            // This is reached only when no entry matched, and it launches the same
                            // tag detail screen as the branch for an empty or null b.
                            val bundle = Bundle()
                            val intent = Intent(context, MarkDetailsActivity::class.java)
                            bundle.putString("markname", c[d])
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        } else {
                            val bundle = Bundle()
                            val intent = Intent(context, MarkDetailsActivity::class.java)
                            bundle.putString("markname", c[d])
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    }
                }
            })

            flexboxLayout.addView(detailNewsTagView)
            i++
        }

    }
    /**
     * Sets the background, text colour and text together for either state, so a recycled row never
     * keeps part of the previous item's button style.
     */
    private fun setAttentionStatu(helper: BaseViewHolder, isAttention: Boolean) {
        if (isAttention) {
            helper.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_bg_dcdcdc_5px)
            helper.setTextColor(R.id.text_column_attention, ContextCompat.getColor(this.context, R.color.white))
            helper.setText(R.id.text_column_attention, context.resources.getString(R.string.text_followed))
        } else {
            helper.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_378ee1_5)
            helper.setTextColor(R.id.text_column_attention, ContextCompat.getColor(this.context, R.color.color_378EE1))
            helper.setText(R.id.text_column_attention, context.resources.getString(R.string.text_follow))
        }
    }

    /**
     * When the holder is null, nothing is bound.
     */
    override fun convert(helper: BaseViewHolder?, item: ColumnNewsBean) {
        if (helper == null) return
        when (helper.itemViewType) {
            1 -> {
                //广告位布局
                item.adBean?.run {
                    //br1,设置原生广告条目显示
                    helper.setGone(R.id.ll_hotadd, false);
                    helper.setGone(R.id.ll_native, true);

                    //br2,冲浪号原生或视频广告在列表的布局
                    if (!TextUtils.isEmpty(item.adBean!!.partner)) {
                        helper.setText(R.id.tv_source, item.adBean!!.partner)
                        helper.setGone(R.id.tv_source, true)
                    } else {
                        helper.setGone(R.id.tv_source, false)
                    }
                    if (!TextUtils.isEmpty(item.adBean!!.title)) {
                        helper.setGone(R.id.tv_title, true)
                        helper.setText(R.id.tv_title, item.adBean!!.title)
                    } else {
                        helper.setGone(R.id.tv_title, false)
                    }

                    //1.1设置广告显示
                    if (item.adBean!!.mediaType == 0) {
                        showAd(this@BigEventColumnArticleAdapter.context, item.adBean!!, helper.getView(R.id.imageView_ad))
                        helper.setVisible(R.id.imageView_ad, true)
                        helper.setGone(R.id.vv_video, false)
                        helper.setGone(R.id.tvNojump, false)
                    }
                    //(1.2)热点加(视频时候显示的布局，展示广告图片和自己播放video视频)
                    else {
                        val myJZVideo = helper.getView<MyJZVDStd>(R.id.vv_video)
                        val tvNojump = helper.getView<TextView>(R.id.tvNojump)
                        // When videoUrl is empty or null, url keeps that value unchanged and is
                        // passed on to the player and to Glide as it is.
                        var url: String? = item.adBean!!.videoUrl
                        if (!TextUtils.isEmpty(item.adBean!!.videoUrl)) {
                            //机智替换url中的\/为/
                            url = url?.replace("\\/", "/")
                        }

                        //调整video大小比例，随屏幕宽高
                        val layoutParams = myJZVideo.layoutParams
                        // The player and the overlay TextView get identical sizes, so the overlay
                        // covers the whole video.
                        val layoutParams1 = tvNojump!!.layoutParams
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        layoutParams1.width = ViewGroup.LayoutParams.MATCH_PARENT
                        // The height keeps a 345:190 width-to-height ratio against the screen
                        // width minus 30dp. For example, on a 1080px screen where dp2px(30)
                        // returns 90: (1080 - 90) / 345 * 190 ≈ 545.2, which toInt truncates to
                        // 545px.
                        val imgHeight = (DeviceUtils.getScreenWidth(this@BigEventColumnArticleAdapter.context) - dp2px(this@BigEventColumnArticleAdapter.context, 30f)) / 345f * 190
                        layoutParams.height = imgHeight.toInt()
                        layoutParams1.height = imgHeight.toInt()
                        myJZVideo.layoutParams = layoutParams
                        tvNojump!!.layoutParams = layoutParams1
                        //设置播放链接
                        myJZVideo.setVisibility(View.VISIBLE)
                        // Playback starts on every bind of this row, so rebinding a recycled ad
                        // holder restarts the player with the new url.
                        myJZVideo.setUp(url, "", 0)
                        myJZVideo.startVideo()
                        //设置隐藏所有控制ui界面
                        myJZVideo.setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE)
                        //隐藏底部进度条
                        myJZVideo.bottomProgressBar.visibility = View.GONE
                        myJZVideo.bottomProgressBar.progressDrawable
                        //设置视频缩略图
                        Glide.with(this@BigEventColumnArticleAdapter.context).load(url).into(myJZVideo.thumbImageView)
                        //屏幕上面点击和可见框可以点击，不能点击置底的video视频框
                        tvNojump!!.visibility = View.VISIBLE
                        // Taps land on the overlay instead of the player. jumpAd runs only when
                        // the ad has a non-empty url and a status of 0; otherwise the tap does
                        // nothing.
                        tvNojump!!.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                if (this@run != null) {
                                    if (!TextUtils.isEmpty(this@run.url)) {
                                        if (this@run.status == 0) {
                                            jumpAd(this@BigEventColumnArticleAdapter.context, this@run)
                                        }
                                    }
                                }
                            }
                        })
                    }

                }

            }
            // Type 2 rows get no binding here, so the item_sdk_ad layout stays as it was inflated.
            2 -> {
            }
            else -> {
                //普通条目
                helper.setText(R.id.text_column_title, item.productName)
                helper.setText(R.id.text_article_title, item.title)
                helper.setText(R.id.text_article_time, item.publishTimeStr)
                helper.setText(R.id.text_article_reading, getClickAmount(item.clickAmount))
                // The column icon is drawn as a bordered circle, and the article thumbnail below
                // it is drawn with rounded corners. Each image falls back to its own default
                // mipmap.
                ImageUtils.setContent(this.context)
                        .loadRoundCropCircleWithBorderImage(item.productImages, helper.getView(R.id.image_column_icon), R.mipmap.ic_round_default_graph, R.mipmap.ic_round_default_graph, Color.rgb(230, 230, 230))
                ImageUtils.setContent(this.context).
                        loadRoundRoundImage(item.images, helper.getView(R.id.image_article_icon), R.mipmap.ic_news_thumbnail_default, R.mipmap.ic_news_thumbnail_default, 3)

                //    使用列表详情关注栏目列表数据
                if (UserConstans.isLogin()) {
//                    单条数据初始 就是是否关注
                    if (ColumnAttentionDataConstans.alreadyFollowData.isNullOrEmpty()) {

                        // With no cached follow list, the item's own isConcern flag, as received,
                        // decides the button state.
                        if (item.isConcern) {
                            setAttentionStatu(helper, true)
                        } else {
                            setAttentionStatu(helper, false)
                        }

                    } else {
//                列表数据 存在 内存缓存中
                        if (ColumnAttentionDataConstans.hasContains(item.productId)) {
                            // When a cached list exists, it overrides isConcern, matched by
                            // productId. The result is written back into the item so that later
                            // binds and click handlers see the same state.
                            item.isConcern = true
                            setAttentionStatu(helper, true)
                        } else {
                            item.isConcern = false
                            setAttentionStatu(helper, false)
                        }
                    }
                } else {
                    // Logged-out users always see the unfollowed state, and the item is reset to
                    // match it.
                    item.isConcern = false
                    setAttentionStatu(helper, false)
                }
                // The adapter handles neither click itself; both are delivered to the adapter's
                // child-click listener.
                helper.addOnClickListener(R.id.lin_column)
                helper.addOnClickListener(R.id.text_column_attention)
                var statusNameList: List<StatusNameBean>? = null;      //历史数据
                // When tegsInfo is non-empty, it is parsed as a JSON list of StatusNameBean, and
                // that list drives the tag-to-stock matching in addTag.
                statusNameList = if (!TextUtils.isEmpty(item.tegsInfo)) {

                    JsonUtils.deserialize(item.tegsInfo, object : TypeToken<List<StatusNameBean>>() {}.type)
                } else {
                    null
                }
                // tags is split on commas, so "A,B" gives two tag views in that order. When
                // TUtil.isNull reports tags as null, the flexbox is cleared so that a recycled
                // holder shows no old tags.
                if (!TUtil.isNull(item.tags)) {
                    val stringList = item.tags?.split(",")
                    stringList?.run {

                        if (statusNameList != null) {
                            addTag(helper.getView<View>(R.id.flexboxlayout_tag) as FlexboxLayout, this, statusNameList)
                        } else addTag(helper.getView<View>(R.id.flexboxlayout_tag) as FlexboxLayout, this, null)
                    }

                } else {
                    (helper.getView<View>(R.id.flexboxlayout_tag) as FlexboxLayout).removeAllViews()
                }
            }
        }

    }

}
