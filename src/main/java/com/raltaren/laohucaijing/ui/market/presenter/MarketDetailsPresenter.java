/*
 * Sends the index-detail and turnover-rate requests, each built from its parameter map by
 * MapConversionJsonUtils.getObject and registered through addDisposable, and routes each reply to
 * the matching view callback.
 */
package com.raltaren.laohucaijing.ui.market.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.market.bean.MarketDetailsBean;
import com.raltaren.laohucaijing.ui.market.contract.MarketDetailsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class MarketDetailsPresenter extends BasePresenter<MarketDetailsContract.View> implements MarketDetailsContract.Presenter {

    @Override
    public void getMarketDetails(Map<String, String> map) {
        // A null quotation is dropped, so the view keeps whatever it showed before, and a failed
        // request reaches no view callback at all.
        addDisposable(apiServer.getMarketDetails(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<MarketDetailsBean>(baseView, true) {
            @Override
            public void onSuccess(MarketDetailsBean bean) {
                if (bean != null) {
                    baseView.successMarketDetails(bean);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void getHandTurnoverRate(Map<String, String> map) {
        addDisposable(apiServer.getHandTurnoverRate(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<List<String>>>(baseView) {
            @Override
            public void onSuccess(List<List<String>> list) {
                if (list != null && list.size() > 0) {
                    // The sort order sent back to the view is read from the request map, so the
                    // caller must put it under the key "sort"; without that key the view receives
                    // null.
                    baseView.successHandTurnoverRate(list, map.get("sort"));
                } else {
                    // A null or empty list gives an empty message here, while a failure passes its
                    // error text, so the view can tell the two apart.
                    baseView.noHandTurnoverRate("");
                }
            }

            @Override
            public void onError(String msg) {
                baseView.noHandTurnoverRate(msg);
            }
        });
    }
}
