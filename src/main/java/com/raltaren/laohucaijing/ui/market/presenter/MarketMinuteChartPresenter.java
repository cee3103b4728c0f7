/*
 * Builds the minute-chart request from the parameter map through MapConversionJsonUtils.getObject,
 * subscribes with addDisposable, and calls the view's single callback only for a reply that holds
 * points.
 */
package com.raltaren.laohucaijing.ui.market.presenter;

import com.github.mikephil.charting.data.MinuteChartBean;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.market.contract.MarketMinuteChartContact;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

/**
 * Loads an index's minute-chart points and forwards them only when at least one is present.
 */
public class MarketMinuteChartPresenter extends BasePresenter<MarketMinuteChartContact.View> implements MarketMinuteChartContact.Presenter {

    @Override
    public void getMinuteChart(Map<String, String> param) {
        addDisposable(apiServer.getMarketMinuteChart(MapConversionJsonUtils.INSTANCE.getObject(param)), new BaseObserver<List<MinuteChartBean>>(baseView, true) {
            // Failures reach no view callback, so the chart keeps whatever it last showed.
            @Override
            public void onError(String msg) {
            }

            @Override
            public void onSuccess(List<MinuteChartBean> minuteChartBeans) {
                // Null and empty replies are dropped in the same way. For example, a reply of 0
                // points leaves the current chart untouched, and the view is never told of it.
                if (minuteChartBeans != null && minuteChartBeans.size() > 0) {
                    baseView.successMinuteChart(minuteChartBeans);
                }
            }
        });
    }
}
