/*
 * Defines the K-line chart contract: the presenter takes a map of request parameters, and the view
 * gets either a non-empty candle list or a separate no-data signal.
 */
package com.raltaren.laohucaijing.ui.kline.contract;

import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.raltaren.laohucaijing.base.BaseView;

import java.util.List;
import java.util.Map;

public interface KlineContract {

    interface View extends BaseView {

        /**
         * 成功获取K线数据
         */
        void successKlineData(List<KLineDataModel> mDataList);

        /**
         * 无K线数据
         */
        void noKline();
    }

    interface Presenter {

        /**
         * 获取K线数据
         */
        void getKlineData(Map<String, String> map);
    }
}
