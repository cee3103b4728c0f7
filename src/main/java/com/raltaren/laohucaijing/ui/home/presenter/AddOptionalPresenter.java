/*
 * Implements the add-optional contract by sending request maps through apiServer and routing each
 * response to the view. Adding a stock shows a toast for either outcome, and only on success calls
 * successAddOptional with the caller's position. A stock search reports either the result list or
 * noSearchStockList.
 */
package com.raltaren.laohucaijing.ui.home.presenter;

import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.home.contract.AddOptionalContract;
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class AddOptionalPresenter extends BasePresenter<AddOptionalContract.View> implements AddOptionalContract.Presenter {

    @Override
    public void addOptional(Map<String, String> getMap,int position) {

        // The request map passes through MapConversionJsonUtils.getObject before reaching
        // apiServer. Like the search call, this observer is given the view and true.
        addDisposable(apiServer.addOptional(MapConversionJsonUtils.INSTANCE.getObject(getMap)), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean bean) {
                // A true result shows the added toast and echoes the position back. A false result
                // only shows the failure toast and leaves the view unchanged.
                if (bean) {
                    ToastUtils.showShort("添加成功");
                    baseView.successAddOptional(position);
                } else {
                    ToastUtils.showShort("添加失败");
                }
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    @Override
    public void searchStockList(Map<String, String> getMap) {
        addDisposable(apiServer.getSearchStockList(MapConversionJsonUtils.INSTANCE.getObject(getMap)), new BaseObserver<List<StockRelationChartBean>>(baseView,true) {
            @Override
            public void onSuccess(List<StockRelationChartBean> bean) {
                // A null or empty list is treated the same as an error: both end in
                // noSearchStockList, so the view has a single empty state to handle.
                if (bean != null && bean.size() > 0) {
                    baseView.successSearchStockList(bean);
                } else {
                    baseView.noSearchStockList();
                }
            }

            @Override
            public void onError(String msg) {
                baseView.noSearchStockList();
            }
        });
    }

    @Override
    public void getLocationStockList() {

    }

    @Override
    public void addLoactionHistory(List<StockRelationChartBean> aListBean) {

    }

    @Override
    public void clearLocation() {
        baseView.showLoading();
    }




}
