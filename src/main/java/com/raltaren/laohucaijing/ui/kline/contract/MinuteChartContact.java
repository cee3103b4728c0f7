/*
 * Pairs a view that receives intraday minute-chart points with a presenter that requests them
 * using a map of string parameters.
 */
package com.raltaren.laohucaijing.ui.kline.contract;

import com.github.mikephil.charting.data.MinuteChartBean;
import com.raltaren.laohucaijing.base.BaseView;

import java.util.List;
import java.util.Map;

public interface MinuteChartContact {

    interface View extends BaseView {

        /**
         * 成功获取分时图数据
         * @param mList
         */
        void successMinuteChart(List<MinuteChartBean> mList);
    }

    interface Presenter {

        /**
         * 获取分时图
         * @param param
         */
        void getMinuteChart(Map<String, String> param);
    }

}
