/*
 * Requests an index's K-line bars with the parameter map converted by
 * MapConversionJsonUtils.getObject, and reports either the bars or noKline to the view through
 * addDisposable's subscription.
 */
package com.raltaren.laohucaijing.ui.market.presenter;

import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.market.contract.MarketKlineContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

/**
 * Loads an index's K-line data and tells the view whether any rows came back.
 */
public class MarketKlinePresenter extends BasePresenter<MarketKlineContract.View> implements MarketKlineContract.Presenter {

    @Override
    public void getKlineData(Map<String, String> param) {
        addDisposable(apiServer.getMarketKline(MapConversionJsonUtils.INSTANCE.getObject(param)), new BaseObserver<List<KLineDataModel>>(baseView, true) {
            @Override
            public void onSuccess(List<KLineDataModel> bean) {
                // A null list, an empty list and a failed request all end in noKline. For example,
                // a reply of 0 bars is handled exactly like an error, so the view needs only one
                // empty state.
                if (bean != null && bean.size() > 0) {
                    baseView.successKlineData(bean);
                } else {
                    baseView.noKline();
                }
            }

            @Override
            public void onError(String msg) {
                baseView.noKline();
            }
        });
    }
}
