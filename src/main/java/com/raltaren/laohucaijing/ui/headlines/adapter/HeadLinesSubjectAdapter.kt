/*
 * Lists subjects, each with a title, a description, two images and a capped number of linked news
 * rows built by addNewsView. Tapping a news row opens NewsDetailsActivity with the news id and,
 * when present, its type as extras. Follow state comes only from the login flag and
 * SubjectAttentionDataConstans.hasContains and is written into the bean's concern field. The
 * follow label's click is registered as a child click for the host.
 */
package com.raltaren.laohucaijing.ui.headlines.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.data.SubjectAttentionDataConstans
import com.raltaren.laohucaijing.ui.details.NewsDetailsActivity
import com.raltaren.laohucaijing.ui.subject.bean.ListBean
import com.raltaren.laohucaijing.ui.subject.bean.SubjectDetailsBean

class HeadLinesSubjectAdapter(private val context: Context) :
    BaseQuickAdapter<SubjectDetailsBean, BaseViewHolder>(R.layout.item_headlines_subject) {

    // 最多显示三条专题新闻
    private fun addNewsView(newList: List<ListBean>, containerView: LinearLayout) {
        // The container is reused across binds, so old rows are removed before new ones are added.
        containerView.removeAllViews()

        for ((index, item) in newList.withIndex()) {
            // Indexes 0 to 2 are built, so with five news items the loop returns at index 3.
            if (index > 2) return
            // Passing containerView with attachToRoot false gives the view LinearLayout params,
            // which the cast below relies on, without adding the view yet.
            val newsView =
                LayoutInflater.from(context).inflate(R.layout.item_headlines_subject_news, containerView, false)

            (newsView.layoutParams as LinearLayout.LayoutParams).apply {
                // Zero height with weight 1 makes every row take an equal share of the container
                // along its orientation.
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = 0
                weight = 1f
                newsView.layoutParams = this
            }

            val newsTextView = newsView.findViewById<TextView>(R.id.text_subject_news)
            newsTextView.text = item.title
            newsView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        run {
                            val intent = Intent(context, NewsDetailsActivity::class.java)

                            val bundle = Bundle()

                            // Both extras are strings, and the type extra is added only when
                            // isType's string form is non-empty.
                            bundle.putString("newsId", item.newsId.toString())
                            if (!TextUtils.isEmpty(item.isType.toString())) {
                                bundle.putString("type", item.isType.toString())
                            }
                            intent.putExtras(bundle)
                            context.startActivity(intent)
                        }
                    }
                }
            })
            containerView.addView(newsView)
        }
    }

    override fun convert(holder: BaseViewHolder?, item: SubjectDetailsBean) {
        holder?.apply {
            setText(R.id.text_subject_title, item.productName)
            setText(R.id.text_subject_introduction, item!!.productDescribe)
            if (!item.list.isNullOrEmpty()) {
                // A non-empty list shows the container and rebuilds its rows. An empty or null
                // list removes the container from layout with GONE, and its old rows stay in place
                // until the next non-empty bind clears them.
                setVisible(R.id.lin_subject_news, true)
                addNewsView(newList = item.list!!, containerView = getView(R.id.lin_subject_news))
            } else {
                setGone(R.id.lin_subject_news, false)
            }
            // The same images URL feeds both the plain image and the circular bordered icon.
            ImageUtils.setContent(context).loadImage(
                item.images,
                getView(R.id.imageView_subject_icon_2),
                R.mipmap.ic_news_thumbnail_default,
                R.mipmap.ic_news_thumbnail_default
            )
            ImageUtils.setContent(context).loadRoundCropCircleWithBorderImage(item.images, getView<ImageView>(R.id.imageView_subject_icon),
                R.mipmap.ic_round_default_graph,
                R.mipmap.ic_round_default_graph,
                Color.rgb(230, 230, 230)
            )

            val text_attention = getView<TextView>(R.id.text_attention)
            addOnClickListener(R.id.text_attention)


            // 专题关注状态
            if (UserConstans.isLogin()) {
                // Unlike the column adapters, there is no fallback to the bean's stored flag.
                // Membership in SubjectAttentionDataConstans alone decides, and concern is
                // overwritten to match.
                if (SubjectAttentionDataConstans.hasContains(item.id)!!) {
                    item.concern = true
                    setText(R.id.text_attention, "已关注")
                    // Color and background are reset in every branch because a recycled label
                    // could keep the other state's style.
                    setTextColor(R.id.text_attention,ContextCompat.getColor(context, R.color.color_333333))
                    setBackgroundRes(R.id.text_attention,R.drawable.shape_bg_dcdcdc_5px)

                } else {
                    item.concern = false
                    setText(R.id.text_attention, "+关注")
                    setTextColor(R.id.text_attention,ContextCompat.getColor(context, R.color.color_378EE1))
                    setBackgroundRes(R.id.text_attention,R.drawable.shape_378ee1_5)

                }
            } else {
                item.concern = false
                setText(R.id.text_attention, "+关注")
                setTextColor(R.id.text_attention,ContextCompat.getColor(context, R.color.color_378EE1))
                setBackgroundRes(R.id.text_attention,R.drawable.shape_378ee1_5)
            }

        }

    }
}
