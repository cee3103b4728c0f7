/*
 * Describes the K-line flow: the presenter loads candle data, then the markers for that data, and
 * separately the stock details. The view receives the candles together with their markers, a
 * no-data signal, and the detail bean.
 */
package com.raltaren.laohucaijing.ui.membervip.contract;

import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineMarkersBean;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineOneDetailBean;

import java.util.List;
import java.util.Map;

public interface StockMarketKlineContract {
    interface Presenter {
        void getKlineData(Map<String, String> map);

        /**
         * Takes the already loaded candles so that the marker date range can be derived from them
         * and both can be returned together.
         */
        void getKlineMarkers(Map<String, String> stockInfo, List<KLineDataModel> klineList);

        void getStockDetails(Map<String, String> map);
    }

    interface View extends BaseView {
        void successKlineData(List<KLineDataModel> klinelist);

        void successKlineMarks(List<KlineMarkersBean> markBeans, List<KLineDataModel> klineList);

        void noKline();

        void succsessStockDetails(KlineOneDetailBean klineOneDetailBean);
    }
}
