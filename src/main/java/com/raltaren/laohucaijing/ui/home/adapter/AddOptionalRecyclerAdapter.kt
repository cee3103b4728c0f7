/*
 * Binds StockRelationChartBean items to rows showing a stock's name and code. Clicks on each row's
 * txt_isAdd view go to the adapter's child-click listener.
 */
package com.raltaren.laohucaijing.ui.home.adapter

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean

class AddOptionalRecyclerAdapter(layoutResId: Int) :
        BaseQuickAdapter<StockRelationChartBean, BaseViewHolder>(layoutResId) {


    var context: Context? = null


    /**
     * Despite its name this is an ordinary method, not a constructor; it ignores layoutResId and
     * stores only context.
     */
    fun AddOptionalRecyclerAdapter(context: Context?, layoutResId: Int?) {
        this.context = context
    }


    override fun convert(helper: BaseViewHolder, item: StockRelationChartBean) {

        helper.setText(R.id.txt_stock_name,item.stockName)
        helper.setText(R.id.txt_stock_code,item.stockCode)

        //添加
        helper.addOnClickListener(R.id.txt_isAdd)


    }
}
