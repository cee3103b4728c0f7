/*
 * Binds stock search results for a BaseQuickAdapter by passing each name and code to
 * FindUtil.findSearch together with a colour and a search term. The name uses
 * KlineSearchResultActivity.searchContent in Color.RED. The code uses the term given to setSearch
 * in #FF4242. The term is logged on every bind.
 */
package com.raltaren.laohucaijing.ui.membervip.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.base.commonlibrary.utils.LogUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean;
import com.raltaren.laohucaijing.ui.membervip.KlineSearchResultActivity;
import com.raltaren.laohucaijing.utils.FindUtil;

public class SearchOptionalRecyclerAdapter extends BaseQuickAdapter<StockRelationChartBean, BaseViewHolder> {
    private Context context;
    /**
     * The field is static, so setSearch on any instance changes the term for every instance.
     */
    private static String search;

    public SearchOptionalRecyclerAdapter(Context context, int layout) {
        super(layout);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, StockRelationChartBean item) {
        TextView name = helper.getView(R.id.txt_stock_name);
        TextView code = helper.getView(R.id.txt_stock_code);
        LogUtil.e("searchContent===" + search);

        name.setText(FindUtil.findSearch(Color.RED, item.getStockName(), KlineSearchResultActivity.searchContent));
        code.setText(FindUtil.findSearch(Color.parseColor("#FF4242"), item.getStockCode(), search));
    }

    public void setSearch(String search) {
        SearchOptionalRecyclerAdapter.search = search;
    }
}
