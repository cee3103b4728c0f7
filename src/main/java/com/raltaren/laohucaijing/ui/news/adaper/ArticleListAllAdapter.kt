/*
 * Binds a mixed feed of ArticleListAllBean rows through BaseMultiItemQuickAdapter, which picks one
 * of the layouts registered in init by each bean's item type. convert switches on the holder's
 * view type. Type 0 fills a card from newsBean, type 1 hosts a horizontal nested list driven by
 * the injected SubjectLandscapeAdapter, and type 3 shows an ad as either an image or an
 * autoplaying video. The subject adapter and its spacing decoration come from the caller, so every
 * type-1 binding feeds that same adapter. Optional views are shown or hidden on each binding
 * because holders are recycled between items.
 */
package com.raltaren.laohucaijing.ui.news.adaper

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.base.commonlibrary.utils.ActivityUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.base.commonlibrary.utils.dp2px
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.constans.ModuleControls
import com.raltaren.laohucaijing.ui.headlines.HeadLinesSubjectActivity
import com.raltaren.laohucaijing.ui.news.bean.ArticleListAllBean
import com.raltaren.laohucaijing.ui.subject.adapter.SubjectLandscapeAdapter
import com.raltaren.laohucaijing.utils.getClickAmount
import com.raltaren.laohucaijing.utils.jumpAd
import com.raltaren.laohucaijing.utils.showAd
import com.raltaren.laohucaijing.views.MyJZVDStd
import com.raltaren.laohucaijing.widget.SpacesItemDecoration

/**
 * 文章 全部
 */
class ArticleListAllAdapter(
    val context: Activity,
    private val subjectAdapter: SubjectLandscapeAdapter,
    private val topSubjectSpacesItemDecoration: SpacesItemDecoration
) :
    BaseMultiItemQuickAdapter<ArticleListAllBean, BaseViewHolder>(null) {

    /**
     * Inflated on first access with no parent. Its ll_seemore click listener is set only during
     * the type-1 setup branch.
     */
    private val headView: View by lazy {
        LayoutInflater.from(mContext).inflate(R.layout.item_themelistall_look_all, null)
    }

    /**
     * Each bean's item type must be one of these keys to get a layout. Only types 0, 1 and 3 have
     * a branch in convert.
     */
    init {
        addItemType(0, R.layout.item_heavy_recommend)
        addItemType(1, R.layout.item_articlelistall_recyclerview)
        addItemType(2, R.layout.item_articlelistall_look_all)
        addItemType(3, R.layout.item_list_ad)
    }

    /**
     * Binds one row. With a null holder nothing happens. In BaseViewHolder, setGone with true
     * shows a view and with false removes it from layout.
     */
    @SuppressLint("WrongConstant")
    override fun convert(helper: BaseViewHolder?, item: ArticleListAllBean) {
        helper?.let { holder ->
            item.let { bean ->
                when (holder.itemViewType) {
                    0 -> {
                        // Type-0 beans must carry a newsBean. A null here throws.
                        val newsBean = bean.newsBean!!
                        // 标签
                        if (!TextUtils.isEmpty(newsBean.tagImage)) {
                            ImageUtils.setContent(context)
                                .loadImageArticleTag(
                                    newsBean.tagImage,
                                    holder.getView(R.id.image_recommend_tag)
                                )
                            holder.setGone(R.id.image_recommend_tag, true)
                        } else {
                            holder.setGone(R.id.image_recommend_tag, false)
                        }
                        holder.setText(R.id.text_recommend_title, newsBean.title)
                        holder.setText(
                            R.id.text_recommend_reading,
                            getClickAmount(newsBean.clickAmount)
                        )
                        holder.setText(R.id.text_recommend_time, newsBean.publishTimeStr)
                        // The same placeholder drawable is passed for both the loading and the
                        // failed image.
                        ImageUtils.setContent(context).loadRoundRoundImage(
                            newsBean.images, holder.getView(R.id.imageView_pic),
                            R.drawable.ic_placeholder_2, R.drawable.ic_placeholder_2, 3
                        )
                    }
                    1 -> {
                        // This is a delegated local, so getView runs only when the condition below
                        // first reads recyclerView.
                        val recyclerView by lazy { holder.getView<RecyclerView>(R.id.recyclerView_hotsubject) }
                        holder.getView<TextView>(R.id.tv_themeTitle).text = ModuleControls.themeTitle
                        // Setup runs when the nested list has no adapter yet or the shared adapter
                        // holds no data. Once the adapter is attached and data exists, later
                        // bindings skip straight to setNewData.
                        if (subjectAdapter.data.isNullOrEmpty() || recyclerView.adapter == null) {
                            holder.getView<TextView>(R.id.text_hot_subject_more).setOnClickListener {
                                if (!DeviceUtils.isFastDoubleClick()) {
                                    ActivityUtils.startActivity(HeadLinesSubjectActivity::class.java)
                                }
                            }
                            recyclerView.apply {
                                adapter
                                layoutManager =
                                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                                // All type-1 rows share this one adapter instance, so it is never
                                // rebuilt per holder.
                                adapter = subjectAdapter
                                (recyclerView
                                    .itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                                    false
                                // addItemDecoration appends rather than replaces, so the guard
                                // above limits how often the spacing is added.
                                addItemDecoration(topSubjectSpacesItemDecoration)
                            }

                            headView.findViewById<LinearLayout>(R.id.ll_seemore)
                                .setOnClickListener {
                                    if (!DeviceUtils.isFastDoubleClick()) {
                                        ActivityUtils.startActivity(HeadLinesSubjectActivity::class.java)
                                    }
                                }
                        }
                        // Runs on every type-1 binding and replaces the shared adapter's data with
                        // this bean's list.
                        subjectAdapter.setNewData(bean.subjectList)
                    }
                    3 -> {
                        // A type-3 bean with no adBean binds nothing, so the holder keeps whatever
                        // it showed before.
                        if (bean.adBean != null) {
                            val ad = bean.adBean

                            // An ad whose status is 1 hides the native block, so a recycled
                            // holder does not keep what an earlier binding left in it.
                            val isAd = ad != null && ad.status == 1
                            if (isAd) {
                                holder.setGone(R.id.ll_native, false)
                                // Returns from convert entirely, leaving the other ad views as
                                // they were.
                                return
                            }
                            // Any ad that reaches this point has ll_hotadd hidden and the native
                            // block shown.
                            holder.setGone(R.id.ll_hotadd, false)
                            holder.setGone(R.id.ll_native, true)
                            // The partner label is shown only when a partner is present.
                            ad?.let {
                                if (!TextUtils.isEmpty(it.partner)) {
                                    holder.setText(R.id.tv_source, it.partner)
                                    holder.setGone(R.id.tv_source, true)
                                } else {
                                    holder.setGone(R.id.tv_source, false)
                                }
                            }

                            if (!TextUtils.isEmpty(bean.adBean!!.title)) {
                                holder.setGone(R.id.tv_title, true)
                                holder.setText(R.id.tv_title, bean.adBean!!.title)
                            } else {
                                holder.setGone(R.id.tv_title, false)
                            }

                            // mediaType 0 takes the image path. Any other value is treated as a
                            // video.
                            if (bean.adBean!!.mediaType == 0) {
                                showAd(
                                    context,
                                    bean.adBean!!,
                                    holder.getView(R.id.imageView_ad)
                                )
                                // setVisible toggles between visible and invisible, so the image
                                // keeps its space. The video and its overlay are removed from
                                // layout.
                                holder.setVisible(R.id.imageView_ad, true)
                                holder.setGone(R.id.vv_video, false)
                                holder.setGone(R.id.tvNojump, false)
                            } else {
                                holder.setGone(R.id.imageView_ad, false)
                                // 赋值视频信息到视频控件
                                val videoplayer: MyJZVDStd = holder.getView(R.id.vv_video)
                                val tvNojump: TextView = holder.getView(R.id.tvNojump)

                                var url: String? = bean.adBean!!.videoUrl

                                if (!TextUtils.isEmpty(url)) {
                                    // Turns escaped slashes back into plain ones, e.g. a\/b.mp4
                                    // becomes a/b.mp4.
                                    url = url?.replace("\\/", "/")
                                }
                                val vvparams = videoplayer.layoutParams
                                val nojumpParams = tvNojump.layoutParams
                                vvparams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                nojumpParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                                // The height keeps a 345:190 ratio to the screen width minus 30
                                // dp. For example, on a 1080 px screen where 30 dp is 90 px: 990 /
                                // 345 ≈ 2.87, and 2.87 × 190 ≈ 545 px.
                                vvparams.height = (190.0f * ((DeviceUtils.getScreenWidth(context) - dp2px(context, 30f)) / 345.0f)).toInt()
                                // The overlay gets the same size as the player so it covers it
                                // exactly.
                                nojumpParams.height = (190.0f * ((DeviceUtils.getScreenWidth(context) - dp2px(context, 30f)) / 345.0f)).toInt()
                                videoplayer.layoutParams = vvparams
                                tvNojump.layoutParams = nojumpParams
                                videoplayer.visibility = View.VISIBLE
                                videoplayer.setUp(url, "", 0)
                                // Playback starts as soon as the row is bound, without waiting for
                                // a tap.
                                videoplayer.startVideo()
                                // Every player control is hidden so only the picture shows.
                                videoplayer.setAllControlsVisiblity(
                                    View.GONE, View.GONE, View.GONE
                                    , View.GONE, View.GONE, View.GONE, View.GONE
                                )
                                val bar: ProgressBar = videoplayer.bottomProgressBar
                                bar.visibility = View.GONE
                                // Glide loads the video URL into the thumbnail view as the picture
                                // shown before playback.
                                Glide.with(context).load(url).into(videoplayer.thumbImageView)

                                tvNojump.visibility = View.VISIBLE
                                // The overlay takes taps meant for the player. It opens the ad
                                // only when the ad has a non-empty url and status 0. Unlike the
                                // subject links, it has no fast double-click guard.
                                tvNojump.setOnClickListener {
                                    if (ad != null && !TextUtils.isEmpty(ad.url) && ad.status == 0)
                                        jumpAd(context, ad)
                                }
                            }
                        }
                    }

                }
            }
        }
    }

}
