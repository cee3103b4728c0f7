/*
 * Requests one market news item's details and passes the MarketDetailsNewsBean straight to the
 * view. The parameter map is first converted with MapConversionJsonUtils, and addDisposable tracks
 * the request.
 */
package com.raltaren.laohucaijing.ui.details.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.details.contract.MarketdetailsNewsDetailsContract;
import com.raltaren.laohucaijing.ui.market.bean.MarketDetailsNewsBean;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

public class MarketdetailsNewsDetailsPresenter extends BasePresenter<MarketdetailsNewsDetailsContract.View> implements MarketdetailsNewsDetailsContract.Presenter {

    @Override
    public void getNewsDetails(Map<String, String> hashMap) {
        addDisposable(apiServer.getMarketNewsDetails(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<MarketDetailsNewsBean>(baseView,true) {
            @Override
            public void onSuccess(MarketDetailsNewsBean results) {
                // There is no null check here, so the view's callback receives whatever the
                // observer delivers. Errors are swallowed and the view gets no signal.
                baseView.successNewsDetails(results);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
