/*
 * Binds a mixed list of article items and ad items to list rows, using the item type of each entry
 * to pick its layout. The constructor registers the layouts for each type. convert then fills each
 * recycled row from its NewsletterAndNewsBean. Ad rows use the bean's adBean to show either a
 * static image or an autoplaying video with a tappable overlay. Types 0, 2 and 3 show article
 * rows. The adapter starts with no data, which is supplied later through the base adapter.
 */
package com.raltaren.laohucaijing.ui.adapter

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.utils.getClickAmount
import com.raltaren.laohucaijing.utils.jumpAd
import com.raltaren.laohucaijing.utils.showAd
import com.raltaren.laohucaijing.views.MyJZVDStd

/**
 * The Activity is used for image loading, screen measurement, showing ads and jumping to ads.
 */
class ArticleCommonAdapter(val context: Activity) :
    BaseMultiItemQuickAdapter<NewsletterAndNewsBean, BaseViewHolder>(null) {
    /**
     * Types 0, 2 and 3 share one article layout, so they render identically. A type with no
     * registered layout is not handled here.
     */
    init {
        addItemType(6,R.layout.item_list_ad) // 广告
        addItemType(2, R.layout.item_heavy_recommend)
        addItemType(3, R.layout.item_heavy_recommend)
        addItemType(0, R.layout.item_heavy_recommend)
    }

    /**
     * If helper is null, nothing is bound. If an ad row has a null adBean, the row keeps whatever
     * content its recycled views last had.
     */
    override fun convert(helper: BaseViewHolder?, item: NewsletterAndNewsBean) {
        helper?.apply {
            when(helper?.itemViewType){
                6 ->{
                    item.adBean?.let {
                        val ad = it
                        // In this adapter library, setGone(id, true) makes a view VISIBLE and
                        // false makes it GONE. The hot-ad block is hidden and the native block is
                        // shown.
                        setGone(R.id.ll_hotadd, false)
                        setGone(R.id.ll_native, true)
                        if (!TextUtils.isEmpty(ad.partner)) {
                            setText(R.id.tv_source, ad.partner)
                            setGone(R.id.tv_source, true)
                        } else {
                            setGone(R.id.tv_source, false)
                        }
                        if (!TextUtils.isEmpty(ad.title)) {
                            // setVisible(id, false) would leave space as INVISIBLE, but only the
                            // true case is used here. An empty title uses GONE instead.
                            setVisible(R.id.tv_title, true)
                            setText(R.id.tv_title, ad.title)
                        } else {
                            setGone(R.id.tv_title, false)
                        }

                        // A mediaType of 0 shows an image ad. Every other value, including unknown
                        // ones, takes the video path.
                        if (ad.mediaType == 0) {//图片 0图片 其他 视频
                            showAd(context, ad, getView(R.id.imageView_ad))
                            setVisible(R.id.imageView_ad, true)
                            setGone(R.id.vv_video, false)
                            setGone(R.id.tvNojump, false)
                        } else {
                            val videoView: MyJZVDStd = getView(R.id.vv_video)
                            val tvNojump:TextView=getView(R.id.tvNojump)
                            var url: String? = ad.videoUrl
                            if (!TextUtils.isEmpty(url))
                                url = url!!.replace("\\/", "/")
                            val params1: ViewGroup.LayoutParams = videoView.layoutParams
                            val params2: ViewGroup.LayoutParams = tvNojump.layoutParams
                            params1.width = ViewGroup.LayoutParams.FILL_PARENT
                            params2.width = ViewGroup.LayoutParams.FILL_PARENT
                            // The 345:190 ratio is scaled to the screen width minus 30dp. For
                            // example, on a 1080px screen at density 3, 1080 minus 90 is 990. Then
                            // 990 / 345 ≈ 2.87, and 2.87 × 190 gives a height of about 545px.
                            val scale = (DeviceUtils.getScreenWidth(context) - dp2px(context, 30f)) / 345.0f
                            params1.height = (scale * 190).toInt()
                            // The overlay TextView is given exactly the video's size.
                            params2.height = (scale * 190).toInt()
                            videoView.layoutParams = params1
                            tvNojump.layoutParams = params2
                            videoView.visibility = View.VISIBLE
                            videoView.setUp(
                                url,
                                "",0
                            )
                            // Playback starts as soon as the row is bound, not on a tap.
                            videoView.startVideo()
                            // Hides all seven control groups so the video plays with no player UI.
                            videoView.setAllControlsVisiblity(
                                View.GONE,
                                View.GONE,
                                View.GONE,
                                View.GONE,
                                View.GONE,
                                View.GONE,
                                View.GONE
                            )
                            videoView.bottomProgressBar.visibility = View.GONE
                            // Loads the same video url into the player's thumbnail view.
                            Glide.with(context).load(url).into(videoView.thumbImageView)

                            tvNojump.visibility=View.VISIBLE
                            tvNojump.setOnClickListener {
                                if(!TextUtils.isEmpty(ad.url)){
                                    // Tapping jumps only when the ad has a non-empty url and its
                                    // status is 0. Otherwise the tap does nothing.
                                    if (ad.status==0)
                                    jumpAd(context, ad)
                                }
                            }
                        }

                    }
                }
                else ->{
                    // The tag image is shown only when tagImage is non-empty, and is hidden
                    // otherwise so recycled rows drop old tags.
                    if (!TextUtils.isEmpty(item.tagImage)) {
                        ImageUtils.setContent(context)
                            .loadImageArticleTag(
                                item.tagImage,
                                getView(R.id.image_recommend_tag)
                            )
                        setGone(R.id.image_recommend_tag, true)
                    } else {
                        setGone(R.id.image_recommend_tag, false)
                    }
                    setText(R.id.text_recommend_title, item.title)
                    // The raw click count is formatted by getClickAmount before display.
                    setText(R.id.text_recommend_reading, getClickAmount(item.clickAmount))
                    setText(R.id.text_recommend_time, item.publishTimeStr)
                    // The same placeholder is used both while loading and on error, and the final
                    // argument 3 is passed for rounding.
                    ImageUtils.setContent(context).loadRoundRoundImage(
                        item.images, getView(R.id.imageView_pic),
                        R.drawable.ic_placeholder_2, R.drawable.ic_placeholder_2, 3
                    )
                }
            }

        }
    }

}
