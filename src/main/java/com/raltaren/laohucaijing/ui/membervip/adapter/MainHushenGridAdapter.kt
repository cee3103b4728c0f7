/*
 * Shows the Shanghai–Shenzhen columns as rows, each with a title and an icon loaded by Glide. A
 * tap first sends a behaviour record with positionId 5, the column id as infoId and its type as
 * extId, and only then navigates. Type 1 opens MemBerColumnDetailsActivity. Type 3 hands linkUrl
 * to the system as a VIEW intent. Any other type opens linkUrl in CommonWebActivity. For types
 * other than 1, an empty linkUrl means the tap only logs.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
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
import java.util.HashMap

/**
 * 沪深栏目列表适配器
 */
class MainHushenGridAdapter(private var mContext: Context?, private var orientation: Int, private var columnList: List<ColumnVipBean>) : RecyclerView.Adapter<MainHushenGridAdapter.ViewHolder>() {

    //设置recycleView的行数
    override fun getItemCount(): Int {
        // The row count follows columnList exactly; there are no header or footer rows.
        return columnList.size
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {

        val mygridItem = columnList[position]

        viewHolder.theme_title.text = mygridItem.title

        // mContext!! throws NullPointerException if the adapter was built with a null context.
        Glide.with(mContext!!)
                .load(mygridItem.images)
                .into(viewHolder.ico_img)
        viewHolder.itemView.setOnClickListener{
            println("onBindViewHolder - $mygridItem")
            val map = HashMap<String, String>()
            map["positionId"] = "5"
            // The log uses the column's id, while the type-1 navigation below passes infoId; the
            // two fields are distinct.
            map["infoId"] = mygridItem.id.toString()
            map["extId"] = mygridItem.type.toString()
            BehaviorRequest.request(map)
            if(mygridItem.type == 1){
                val membercolumn = Intent(mContext, MemBerColumnDetailsActivity::class.java)
                // infoId goes to the detail page as a string under the key "themeid".
                membercolumn.putExtra("themeid", mygridItem.infoId.toString())
                mContext?.startActivity(membercolumn)
            }else if(mygridItem.type == 3){
                //外链
                if(!TextUtils.isEmpty(mygridItem.linkUrl)){
                    val url = mygridItem.linkUrl
                    val intent = Intent()
                    // This string is the value of Intent.ACTION_VIEW, so the system picks a
                    // handler for the URI, such as a browser.
                    intent.action = "android.intent.action.VIEW"
                    val content_url = Uri.parse(url)
                    intent.data = content_url
                    mContext!!.startActivity(intent)
                }
            }else{
                if(!TextUtils.isEmpty(mygridItem.linkUrl)){
                    // An in-app web page gets the column title to show alongside the URL.
                    val intent = Intent(mContext, CommonWebActivity::class.java)
                    intent.putExtra("url", mygridItem.linkUrl)
                    intent.putExtra("title", mygridItem.title)
                    mContext?.startActivity(intent)
                }
            }
        }

    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        // Inflating against the parent with attachToRoot false gives the view layout params, so lp
        // below is not null.
        val layoutView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_hushen, viewGroup, false)
        val lp = layoutView.layoutParams
        // Forces full width and wrapped height whatever the item XML declares.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutView.layoutParams = lp
        return ViewHolder(layoutView)
    }

    /**
     * Looks up both child views once, when the holder is created, so binding does not repeat
     * findViewById.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val theme_title: TextView
        val ico_img: ImageView

        init {
            theme_title = view.findViewById(R.id.theme_title)
            ico_img = view.findViewById(R.id.ico_img)
        }

    }

}
