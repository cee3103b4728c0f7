/*
 * RecyclerView adapter that shows one row per KlineNorthListBean, holding the stock name, the code
 * without its exchange letters, a percentage and a money value. The first five positions also get
 * a rank icon. The Context given to the constructor is stored in mContext by the init block and is
 * used only when a row is tapped. A tap opens KlineOneStockActivity with the name and the stripped
 * code as the "name" and "code" extras.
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

import com.base.commonlibrary.utils.Utils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.membervip.KlineOneStockActivity
import com.raltaren.laohucaijing.ui.membervip.bean.KlineNorthListBean

class MainNorthListGridAdapter(context: Context?, private val columnList: List<KlineNorthListBean>) : RecyclerView.Adapter<MainNorthListGridAdapter.ViewHolder>() {
    /**
     * Set once in the init block. It is dereferenced with !! only inside the click handler, so a
     * null context fails only when a row is actually tapped, not while binding.
     */
    private var mContext: Context? = null
    private var orientation = 0
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_name: TextView
        val tv_code: TextView
        val tv_price: TextView
        val tv_rate: TextView
        val ico_img: ImageView

        init {
            tv_name = itemView.findViewById(R.id.tv_name)
            tv_code = itemView.findViewById(R.id.tv_code)
            tv_price = itemView.findViewById(R.id.tv_price)
            tv_rate = itemView.findViewById(R.id.tv_rate)
            ico_img=itemView.findViewById(R.id.ico_img)
        }
    }

    override fun getItemCount(): Int {
        return columnList.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val b = columnList[i]
        viewHolder.tv_name.text = b.stockName
        // replace removes every occurrence, not just a prefix. For example, "SZ000001" becomes
        // "000001" and "SH600519" becomes "600519". This stripped value is both shown and sent to
        // the detail screen.
        val c: String = b.stockCode.replace("SZ", "").replace("SH", "")
        viewHolder.tv_code.text = c
        // The raw string gets a percent sign appended, so "3.25" is shown as "3.25%".
        viewHolder.tv_rate.text = b.zltgb+"%"
        Utils.setMoneyNoYuan(viewHolder.tv_price,b.jme)
        // Only the first five positions get a rank icon. Rows from index 5 on have the icon
        // cleared, since a recycled holder may still show one from an earlier row.
        if (i==0){
            viewHolder.ico_img.setImageResource(R.mipmap.icon_hs_one)
        }else if (i==1){
            viewHolder.ico_img.setImageResource(R.mipmap.icon_hs_two)
        }else if (i==2){
            viewHolder.ico_img.setImageResource(R.mipmap.icon_hs_three)
        }else if (i==3){
            viewHolder.ico_img.setImageResource(R.mipmap.icon_hs_four)
        }else if (i==4){
            viewHolder.ico_img.setImageResource(R.mipmap.icon_hs_five)
        }else{
            viewHolder.ico_img.setImageDrawable(null)
        }
        // A new listener is set on every bind and replaces the old one, so a recycled holder
        // always opens the bean and code of the row it currently shows.
        viewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                println("onBindViewHolder - $b")
                // The emptiness check runs on the raw stockCode, but the extra sent is the
                // stripped code c. Taps on rows missing a name or code do nothing.
                if (!TextUtils.isEmpty(b.stockName) && !TextUtils.isEmpty(b.stockCode)) {
                    var intent: Intent = Intent(mContext, KlineOneStockActivity::class.java)
                    intent.putExtra("name", b.stockName)
                    intent.putExtra("code", c)
                    mContext!!.startActivity(intent)
                }
            }
        })
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {

        // Inflating with the parent but attachToRoot false gives the view layout params of the
        // parent's type without adding it. The next lines then force full width and content
        // height, whatever the layout file declares.
        var itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_tools_north, viewGroup, false)
        val layoutParams: ViewGroup.LayoutParams = itemView.getLayoutParams()
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        itemView.setLayoutParams(layoutParams)
        return ViewHolder(itemView)
    }

    /**
     * Runs after the property initializers, so the default null in mContext is replaced by the
     * constructor argument.
     */
    init {
        mContext = context
    }
}
