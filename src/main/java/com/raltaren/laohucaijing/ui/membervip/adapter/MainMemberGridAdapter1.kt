/*
 * Binds ColumnVipBean entries into items inflated from item_snaphelp_new1 and sizes each item to
 * half of the RecyclerView's width at creation time. Binding fills the title, description, hot
 * badge and a Glide-loaded icon. It then shows the start or end edge view according to where the
 * position falls in the list. Clicking an item records it through BehaviorRequest, then opens the
 * column details screen for type 1, or a web page when a link URL is present. mContext must be
 * non-null whenever rows are bound.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.membervip.MemBerColumnDetailsActivity
import com.raltaren.laohucaijing.ui.relationchart.CommonWebActivity
import com.raltaren.laohucaijing.ui.theme.bean.ColumnVipBean
import com.raltaren.laohucaijing.utils.BehaviorRequest

/**
 * columnList is read on every bind and every click; it is the only per-item data the adapter
 * holds.
 */
class MainMemberGridAdapter1 (context: Context?, private val orientation: Int, private val colum:Int, private val row:Int, private val columnList: List<ColumnVipBean>) : RecyclerView.Adapter<MainMemberGridAdapter1.ViewHolder>() {
    private var mContext: Context? = context
    override fun getItemCount(): Int {
        return columnList.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val b = columnList[i]
        viewHolder.theme_title.text = b.title
        viewHolder.theme_desc_text.text = b.descr
        // Any hot value other than 0 shows the badge.
        if(b.hot==0){
            viewHolder.icon_hot.visibility = View.GONE
        }else{
            viewHolder.icon_hot.visibility = View.VISIBLE
        }
        // The first two positions take priority over the end checks below: in a two-item list both
        // show start and neither shows end.
        if (i == 0 || i == 1) {
            viewHolder.start.visibility = View.VISIBLE
            viewHolder.end.visibility = View.GONE
        } else {
            // Even count: the last two positions show end, for example positions 6 and 7 when
            // there are 8 items.
            if (columnList!!.size % 2 == 0) {
                if (columnList!!.size - 1 == i || columnList!!.size - 2 == i) {
                    viewHolder!!.end.visibility = View.VISIBLE
                    viewHolder!!.start.visibility = View.GONE
                } else {
                    // Both edges are cleared explicitly, since a recycled holder may still have
                    // one of them visible from its previous position.
                    viewHolder.start.visibility = View.GONE
                    viewHolder.end.visibility = View.GONE
                }
            } else {
                // Odd count: only the final position shows end, for example just position 6 with 7
                // items, while positions 2 through 5 show neither.
                if (columnList!!.size - 1 == i) {
                    viewHolder!!.end.visibility = View.VISIBLE
                    viewHolder!!.start.visibility = View.GONE
                } else {
                    viewHolder.start.visibility = View.GONE
                    viewHolder.end.visibility = View.GONE
                }
            }
        }


        // This throws if mContext is null; otherwise it loads b.images into ico_img for this
        // position.
        Glide.with(mContext!!)
                .load(b.images)
                .into(viewHolder.ico_img)
        // The listener is replaced on each bind, so the click acts on the entry the holder shows
        // now and not on the one it showed before recycling.
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                println("onBindViewHolder - " + b.toString())
                val map = java.util.HashMap<String, String>()
                map.put("positionId", "5")
                map.put("infoId", b.id.toString())
                map.put("extId", b.type.toString())
                // The record is sent for every click, before the type check, with positionId 5,
                // infoId taken from b.id and extId taken from b.type.
                BehaviorRequest.request(map)
                if (b.type == 1) {
                    val intent = Intent(mContext, MemBerColumnDetailsActivity::class.java)
                    intent.putExtra("themeid", b.infoId.toString())
                    mContext?.startActivity(intent)
                } else {
                    // Entries that are not type 1 and have no linkUrl do nothing beyond sending
                    // the behavior record.
                    if (!TextUtils.isEmpty(b.linkUrl)) {
                        val intent = Intent(mContext, CommonWebActivity::class.java)
                        intent.putExtra("url", b.linkUrl)
                        intent.putExtra("title", b.title)
                        mContext?.startActivity(intent)
                    }
                }

            }

        })
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val view: View
        // The view is inflated against the parent without being attached, so its layout params
        // already exist and can be resized before RecyclerView adds the view.
        view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_snaphelp_new1, viewGroup, false)
        val layoutParams = view.layoutParams
        // two items share the parent's width
        layoutParams.width = viewGroup.width / 2
        view.layoutParams = layoutParams
        return ViewHolder(view)
    }

    /**
     * Keeps direct references to the child views, found once when the holder is created.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val theme_title: TextView = view.findViewById<View>(R.id.theme_title) as TextView
        val theme_bgImage: ImageView = view.findViewById<View>(R.id.vip_theme_bg_image) as ImageView
        val ico_img: ImageView = view.findViewById<View>(R.id.ico_img) as ImageView
        val icon_hot: ImageView = view.findViewById<View>(R.id.icon_hot) as ImageView
        val theme_desc_text: TextView = view.findViewById<View>(R.id.theme_desc_text) as TextView
        val start: View = view.findViewById(R.id.start)
        val end: View = view.findViewById(R.id.end)
    }

}
