/*
 * Binds a mixed list of column articles and list ads for a RecyclerView, choosing the row layout
 * from each item's type. Ad rows show either a static image or an autoplaying video with its
 * controls hidden, and a click on the overlay opens the ad. Article rows fill in text and images,
 * set the follow button's look from the login state and a shared cache of followed ids, and add
 * tag chips. Follow state read from the cache is written back into the item. Clicks on the column
 * area and the follow button go to the adapter's child-click listener, while tag clicks go to the
 * NewsletterTagListener.
 */
package com.raltaren.laohucaijing.ui.adapter

import android.app.Activity
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.data.ColumnAttentionDataConstans
import com.raltaren.laohucaijing.listener.NewsletterTagListener
import com.raltaren.laohucaijing.ui.column.bean.ColumnNewsBean
import com.raltaren.laohucaijing.utils.TUtil
import com.raltaren.laohucaijing.utils.getClickAmount
import com.raltaren.laohucaijing.utils.jumpAd
import com.raltaren.laohucaijing.utils.showAd
import com.raltaren.laohucaijing.views.MyJZVDStd

/**
 * The Activity is used for resources, image loading, ad display, ad jumps and the screen width.
 */
class ArticleColumnCommonAdapter(
    val context: Activity,
    private val lisentner:  NewsletterTagListener
) : BaseMultiItemQuickAdapter<ColumnNewsBean, BaseViewHolder>(null){
    init {
        // Type 0 is an article row and type 1 is an ad row; any other type value has no registered
        // layout.
        addItemType(0, R.layout.item_articlecolumncommon);
        addItemType(1, R.layout.item_list_ad);
    }

    private fun addTag(flexboxLayout: FlexboxLayout, tags:List<String>) {
        // Rows are recycled, so chips left from a previous item are cleared before this item's
        // tags are added.
        flexboxLayout.removeAllViews()
            //Add Tag
        tags.forEachIndexed { i, it ->
         val tagView=   LayoutInflater.from(mContext).inflate(R.layout.add_view_newsdetails_tag, null)
            var tvList=  tagView.findViewById<TextView>(R.id.text_tag)
            tvList.text =tags[i]
            tvList.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Rapid repeated taps are dropped whenever DeviceUtils.isFastDoubleClick()
                    // reports one.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        lisentner.commonTag(tags[i])
                    }
                }
            })
            flexboxLayout.addView(tagView)
        }

    }

    override fun convert(holder: BaseViewHolder?, item: ColumnNewsBean) {
        holder?.let {
            // Type 1 binds an ad, and every other type binds an article.
            when (it.itemViewType) {
                1 -> {
                    item.run {
                        // An ad row whose adBean is null is left as the recycled view last showed
                        // it.
                        if (adBean != null){
                            val adBeans = item.adBean
                            // In this holder, setGone(id, true) shows a view and setGone(id,
                            // false) sets it to GONE. Here the hot-ad block is hidden and the
                            // native block is shown.
                            it.setGone(R.id.ll_hotadd,false)
                            it.setGone(R.id.ll_native,true)
                            if (!TextUtils.isEmpty(adBeans?.partner)) {
                                it.setText(R.id.tv_source, adBeans?.partner)
                                it.setGone(R.id.tv_source, true)
                            } else {
                                it.setGone(R.id.tv_source, false)
                            }
                            // A non-empty title is shown, and an empty one removes the view from
                            // the layout.
                            if (!TextUtils.isEmpty(item.adBean!!.title)) {
                                it.setVisible(R.id.tv_nativetitle, true)
                                it.setText(R.id.tv_nativetitle,item.adBean!!.title)
                            }else {
                                it.setGone(R.id.tv_nativetitle, false)
                            }
                            // mediaType 0 shows an image ad. Any other value takes the video path.
                            if (item.adBean!!.mediaType == 0) { //图片
                                showAd(context, item.adBean!!, it.getView(R.id.imageView_ad))
                                it.setVisible(R.id.imageView_ad, true)
                                it.setGone(R.id.vv_video, false)
                                it.setGone(R.id.tvNojump, false)
                            } else { //视频
                                val vv_video =
                                    it.getView<MyJZVDStd>(R.id.vv_video)
                                val tvNojump = it.getView<TextView>(R.id.tvNojump)
                                var url = item.adBean!!.videoUrl

                                if (!TextUtils.isEmpty(url)) {
                                    // Unescapes JSON-style slashes, so a\/b becomes a/b.
                                    url = url!!.replace("\\/","/")
                                }

                                //获取组件的布局参数
                                val vv_videoLayoutParams: ViewGroup.LayoutParams = vv_video.getLayoutParams()
                                val tvNojumpLayoutParams: ViewGroup.LayoutParams = tvNojump.getLayoutParams()
                                vv_videoLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                tvNojumpLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                // Keeps a 345:190 ratio over the screen width minus 30dp. On a
                                // 1080px screen at density 3: (1080 − 90) / 345 × 190 ≈ 545px.
                                vv_videoLayoutParams.height = ((DeviceUtils.getScreenWidth(context) - dp2px(context, 30f)) / 345f * 190f).toInt()
                                tvNojumpLayoutParams.height = ((DeviceUtils.getScreenWidth(context) - dp2px(context, 30f)) / 345f * 190f).toInt()
                                vv_video.setLayoutParams(vv_videoLayoutParams)
                                tvNojump.setLayoutParams(tvNojumpLayoutParams)
                                vv_video.setVisibility(View.VISIBLE)
                                vv_video.setUp(url, "", 0)
                                // The video starts as soon as the row binds, and the next call
                                // hides all seven control groups so only the picture shows.
                                vv_video.startVideo()
                                vv_video.setAllControlsVisiblity(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE)
                                val progressBar: ProgressBar = vv_video.bottomProgressBar
                                progressBar.setVisibility(View.GONE)
                                val thumbImageView = vv_video.thumbImageView
                                // The video url itself is given to Glide as the thumbnail source.
                                Glide.with(context).load(url).into(thumbImageView)
                                tvNojump.setVisibility(View.VISIBLE)
                                tvNojump.setOnClickListener(
                                    object : View.OnClickListener {
                                        override fun onClick(view: View?) {
                                            // The overlay click does nothing unless the ad exists,
                                            // has a url and has status 0.
                                            if (adBeans == null || TextUtils.isEmpty(adBeans.url) || adBeans.status != 0) {
                                                return
                                            }
                                            jumpAd(context, adBeans)
                                        }
                                    })

                            }
                        }
                    }
                }
                else -> {
                    //首页专栏
                    item.apply {
                        it.setText(R.id.text_column_name, productName)
                        it.setText(R.id.text_article_title, title)
                        it.setText(R.id.text_article_time, publishTimeStr)
                        it.setText(R.id.text_article_description, description)
                        // The raw click count is formatted by getClickAmount before display.
                        it.setText(R.id.text_article_reading, getClickAmount(clickAmount))//加工
                        //专栏头像
                        ImageUtils.setContent(this@ArticleColumnCommonAdapter.context).loadRoundCropCircleWithBorderImage(productImages,it.getView(R.id.image_column_icon),R.mipmap.ic_round_default_graph
                            ,R.mipmap.ic_round_default_graph,Color.rgb(230, 230, 230))
                        //文章图标
                        ImageUtils.setContent(this@ArticleColumnCommonAdapter.context).loadRoundRoundImage(images,it.getView(R.id.image_article_icon),R.mipmap.ic_placeholder_1
                            ,R.mipmap.ic_placeholder_1,3)
                        //获取异步通信中是否包含此id置灰状态
                        if (UserConstans.isLogin()){
                            // When logged in and the cache is null or empty, the item's own
                            // isConcern flag decides the button style.
                            var alreadData =  ColumnAttentionDataConstans.getAlreadyFollowData()
                            if(alreadData == null || alreadData.isEmpty()){
                                if (item.isConcern){
                                    setAttentionStatu(it,true)
                                }else{
                                    setAttentionStatu(it,false)
                                }
                            }else{
                                // A non-empty cache overrides the item: membership of productId
                                // sets isConcern, so the list data follows the cache.
                                if (ColumnAttentionDataConstans.hasContains(productId)) {
                                    item.isConcern = true
                                    setAttentionStatu(it,true)
                                } else {
                                    item.isConcern = false
                                    setAttentionStatu(it,false)
                                }
                            }
                        }else{
                            // When logged out, every row shows "follow" and the item's flag is
                            // cleared.
                            item.isConcern = false
                            setAttentionStatu(it,false)
                        }
                        // These register the views with the adapter, so taps go to its item-child
                        // click listener and not the row click.
                        it.addOnClickListener(R.id.lin_column)
                        it.addOnClickListener(R.id.text_column_attention)

                        var hashList: List<String>? = null
                        if (!TUtil.isNull(tags)){
                            // A comma-separated string such as "a,b" becomes two chips, "a" and
                            // "b".
                            hashList = tags?.split(",")
                            if (hashList != null){
                                addTag(it.getView(R.id.flexboxlayout_tag),hashList)
                            }
                        } else {
                            // Without tags, chips from a recycled row are removed.
                            it.getView<FlexboxLayout>(R.id.flexboxlayout_tag).removeAllViews()
                        }
                    }
                }
            }
        }

    }

    /**
     * 是否关注
     */
    private  fun setAttentionStatu(helper: BaseViewHolder, isAttention:Boolean){
        // Followed rows get a grey background, white text and the followed label. Unfollowed rows
        // get the blue style and the follow label.
        if (isAttention){//true绘制置灰
            helper.setBackgroundRes(R.id.text_column_attention,R.drawable.shape_bg_dcdcdc_5px);
            helper.setTextColor(R.id.text_column_attention, ContextCompat.getColor(context,R.color.white));
            helper.setText(R.id.text_column_attention,context.resources.getString(R.string.text_followed))
        }else{
            helper.setBackgroundRes(R.id.text_column_attention, R.drawable.shape_378ee1_5)
            helper.setTextColor(R.id.text_column_attention, ContextCompat.getColor(context, R.color.color_378EE1))
            helper.setText(R.id.text_column_attention,context.resources.getString(R.string.text_follow))
        }

    }


}
