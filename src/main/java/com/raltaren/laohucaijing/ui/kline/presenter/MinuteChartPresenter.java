/*
 * Loads intraday minute-chart points and passes them to the view when the list has at least one
 * element.
 */
package com.raltaren.laohucaijing.ui.kline.presenter;

import com.github.mikephil.charting.data.MinuteChartBean;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.kline.contract.MinuteChartContact;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class MinuteChartPresenter extends BasePresenter<MinuteChartContact.View> implements MinuteChartContact.Presenter {


    @Override
    public void getMinuteChart(Map<String,String> param) {
        addDisposable(apiServer.getMinuteChartContent(MapConversionJsonUtils.INSTANCE.getObject(param)), new BaseObserver<List<MinuteChartBean>>(baseView, true) {

            // Failures do not reach the view from this presenter.
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(List<MinuteChartBean> minuteChartBeans) {//分时线图
                // A null or empty response is dropped. Unlike the K-line presenter there is no
                // no-data callback, so the chart the view already shows stays as it is.
                if (minuteChartBeans != null && minuteChartBeans.size() > 0) {
                    baseView.successMinuteChart(minuteChartBeans);
                }
            }

        });
    }

}
