/*
 * Declares the K-line exchange for an index: the presenter takes a parameter map, and the view is
 * told either the bar list or that no bars exist.
 */
package com.raltaren.laohucaijing.ui.market.contract;

import com.github.mikephil.charting.stockChart.model.KLineDataModel;
import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineMarkersBean;

import java.util.List;
import java.util.Map;

/**
 * 大盘指数 K线
 */
public interface MarketKlineContract {

    /**
     * MarketKlinePresenter gives exactly one outcome per request: successKlineData for a non-empty
     * list, otherwise noKline, which also covers failed requests.
     */
    interface View extends BaseView {

        /**
         * 成功获取K线数据
         */
        void successKlineData(List<KLineDataModel> mDataList);

        /**
         * K线数据及其标记
         */
        void successKlineMarks(List<KlineMarkersBean> markers, List<KLineDataModel> mDataList);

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
