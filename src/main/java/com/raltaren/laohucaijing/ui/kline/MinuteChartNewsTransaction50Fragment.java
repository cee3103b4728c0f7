/*
 * Lists recent trades for one product as a fixed, non-scrolling list under a header; it is the
 * second page of the minute chart's tab panel. initView builds the adapter and attaches the
 * header. loadData asks the presenter for the list by product code. successNewsTransaction50List
 * then replaces the adapter contents with the result.
 */
package com.raltaren.laohucaijing.ui.kline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.kline.adapter.MinuteChartNewsTransaction50RecyclerAdapter;
import com.raltaren.laohucaijing.ui.kline.bean.MinuteChartNewsTransaction50Bean;
import com.raltaren.laohucaijing.ui.kline.contract.MinuteChartNewsTransaction50Conrtact;
import com.raltaren.laohucaijing.ui.kline.presenter.MinuteChartNewsTransaction50ConrtactPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MinuteChartNewsTransaction50Fragment extends BaseListFragment<MinuteChartNewsTransaction50ConrtactPresenter> implements MinuteChartNewsTransaction50Conrtact.View {

    private MinuteChartNewsTransaction50RecyclerAdapter recyclerAdapter;
    private String productCode;
    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    /**
     * Inflated with a null parent, so layout_ attributes on the header's root element are not
     * applied. The adapter places the header above the rows.
     */
    private View initHeadView() {
        View viewHead = LayoutInflater.from(getActivity()).inflate(R.layout.head_minutechartnewstransaction50, null);
        return viewHead;

    }
    /**
     * The product code goes through the arguments bundle and is read back in initView.
     */
    public static MinuteChartNewsTransaction50Fragment newInstance(String productCode) {
        Bundle args = new Bundle();
        args.putString("productCode", productCode);
        MinuteChartNewsTransaction50Fragment fragment = new MinuteChartNewsTransaction50Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        // Base setup runs first; the refresh layout and recycler view used below are inherited
        // fields.
        super.initView();
        productCode = getArguments().getString("productCode");
        // Pull-to-refresh and load-more are both turned off, so the list shows only one request's
        // result. Nested scrolling is disabled so the enclosing scroll view moves the list along
        // with the page.
        smartrefreshlayout.setEnableRefresh(false);
        smartrefreshlayout.setEnableLoadMore(false);
        recyclerview.setNestedScrollingEnabled(false);
        recyclerAdapter = new MinuteChartNewsTransaction50RecyclerAdapter(getActivity(), R.layout.item_minutechart_newstransaction50);
        recyclerview.setAdapter(recyclerAdapter);
        recyclerAdapter.addHeaderView(initHeadView());
    }

    @Override
    public void loadData() {
        Map<String,String>map = new HashMap<>();
        map.put("prodCode",productCode);
        mPresenter.getNewsTransaction50List(map);

    }

    @Override
    public void successNewsTransaction50List(List<MinuteChartNewsTransaction50Bean.ListBean> list) {
        // setNewData replaces the rows instead of appending, so each response shows only its own
        // trades.
        recyclerAdapter.setNewData(list);
    }

    @Override
    public void hideLoading() {}

    @Override
    public void netWorkFinish() {}

    @Override
    public void onErrorCode(BaseModel model) {}

    @Override
    public void showError(String s) {}

    @Override
    public void showLoading() {}
}
