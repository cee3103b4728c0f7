/*
 * Contract for the transaction list: the presenter fetches it using a parameter map, and the view
 * receives the ListBean items of MinuteChartNewsTransaction50Bean rather than the wrapper bean.
 */
package com.raltaren.laohucaijing.ui.kline.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.kline.bean.MinuteChartNewsTransaction50Bean;

import java.util.List;
import java.util.Map;

public interface MinuteChartNewsTransaction50Conrtact {

    interface View extends BaseView {

        /**
         * 成功获取成交数据
         * @param list
         */
        void successNewsTransaction50List(List<MinuteChartNewsTransaction50Bean.ListBean> list);
    }

    interface Presenter {

        /**
         * 获取成交数据列表
         * @param param
         */
        void getNewsTransaction50List(Map<String, String> param);


    }
}
