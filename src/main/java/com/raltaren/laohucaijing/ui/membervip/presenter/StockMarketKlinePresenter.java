/*
 * Loads K-line candles and then the markers for the same date range, and delivers both to the view
 * together. It also loads stock quote details separately. getKlineData starts the chain, and
 * getKlineMarkers runs only after a non-empty candle list has arrived.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter;

import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineMarkersBean;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineOneDetailBean;
import com.raltaren.laohucaijing.ui.membervip.contract.StockMarketKlineContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StockMarketKlinePresenter extends BasePresenter<StockMarketKlineContract.View> implements StockMarketKlineContract.Presenter {

    @Override
    public void getKlineData(Map<String, String> map) {


        // The request map uses prodCode and prodName, but the marker request expects stockCode and
        // stockName, so they are copied under the new keys before the candles load.
        Map<String, String> stockInfo = new HashMap<String, String>();
        stockInfo.put("stockCode", map.get("prodCode"));
        stockInfo.put("stockName", map.get("prodName"));


        addDisposable(apiServer.getKlineList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<KLineDataModel>>(baseView) {
            @Override
            public void onSuccess(List<KLineDataModel> kLineDataModelList) {


                // An empty or null candle list stops the chain, so no marker request is sent and
                // no view method is called.
                if (kLineDataModelList != null && kLineDataModelList.size() > 0) {

                    getKlineMarkers(stockInfo, kLineDataModelList);
                }

            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void getKlineMarkers(Map<String, String> stockInfo, List<KLineDataModel> kLineDataModelList) {

        // The last candle gives beginDate and the first gives endDate. For example, candles
        // ordered t3, t2, t1 give beginDate t1 and endDate t3.
        stockInfo.put("beginDate", kLineDataModelList.get(kLineDataModelList.size() - 1).getTime());
        stockInfo.put("endDate", kLineDataModelList.get(0).getTime());

        addDisposable(apiServer.getKlineMarkers(MapConversionJsonUtils.INSTANCE.getObject(stockInfo)), new BaseObserver<List<KlineMarkersBean>>(baseView, true) {
            @Override
            public void onSuccess(List<KlineMarkersBean> klineMarkersBeans) {

                // Null markers and a failed marker request both still deliver the candles with a
                // null marker list, so the chart can be drawn without marks.
                if (klineMarkersBeans != null) {
                    baseView.successKlineMarks(klineMarkersBeans, kLineDataModelList);
                } else {
                    baseView.successKlineMarks(null, kLineDataModelList);
                }

            }

            @Override
            public void onError(String msg) {
                baseView.successKlineMarks(null, kLineDataModelList);
            }
        });
    }

    @Override
    public void getStockDetails(Map<String, String> map) {

        // A null quote is dropped and errors are ignored, so in both cases the view receives
        // nothing.
        addDisposable(apiServer.getKlineDetails(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<KlineOneDetailBean>(baseView, true) {
            @Override
            public void onSuccess(KlineOneDetailBean preClose) {

                if (preClose != null) {
                    baseView.succsessStockDetails(preClose);
                }

            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
