/*
 * Declares the minute-chart exchange for an index: the presenter takes a parameter map, and the
 * view receives only a non-empty point list, with no failure callback.
 */
package com.raltaren.laohucaijing.ui.market.contract;

import com.github.mikephil.charting.data.MinuteChartBean;
import com.raltaren.laohucaijing.base.BaseView;

import java.util.List;
import java.util.Map;

/**
 * 大盘指数分时图
 */
public interface MarketMinuteChartContact {

    interface View extends BaseView {

        /**
         * 成功获取分时图数据
         */
        void successMinuteChart(List<MinuteChartBean> mList);
    }

    interface Presenter {

        /**
         * 获取分时图
         */
        void getMinuteChart(Map<String, String> param);
    }
}
