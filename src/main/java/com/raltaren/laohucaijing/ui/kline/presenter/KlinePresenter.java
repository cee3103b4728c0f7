/*
 * Fetches K-line candles and routes the outcome to the view. A non-empty list goes to
 * successKlineData, and a null or empty list triggers noKline.
 */
package com.raltaren.laohucaijing.ui.kline.presenter;

import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.kline.contract.KlineContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class KlinePresenter extends BasePresenter<KlineContract.View> implements KlineContract.Presenter {


    @Override
    public void getKlineData(Map<String, String> param) {
        addDisposable(apiServer.getKlineList(MapConversionJsonUtils.INSTANCE.getObject(param)), new BaseObserver<List<KLineDataModel>>(baseView, true) {
            @Override

            public void onSuccess(List<KLineDataModel> bean) {
                // Null and empty results are treated the same, so the view gets one no-data signal
                // for both cases.
                if (bean != null && bean.size() > 0) {
                    baseView.successKlineData(bean);
                } else {
                    baseView.noKline();
                }
            }

            // Failures are ignored here, so a failed request calls neither successKlineData nor
            // noKline.
            @Override
            public void onError(String msg) {

            }
        });
    }
}
