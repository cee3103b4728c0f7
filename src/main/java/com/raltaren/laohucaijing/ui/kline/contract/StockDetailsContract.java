/*
 * Contract for the stock details screen, which combines several separate requests: details, the
 * relation chart, adding, deleting and checking a watchlist stock, and a display switch. Each
 * Presenter request has a matching success callback on View. The relation chart and the watchlist
 * check also have error callbacks, so the view must handle a result arriving on either path. In
 * the switch callback, true means the content is shown.
 */
package com.raltaren.laohucaijing.ui.kline.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.kline.bean.StockDetailsBean;
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean;

import java.util.Map;

public interface StockDetailsContract {

    interface View extends BaseView {

        /**
         * 成功获取股票详情
         *  @param stockMarket stockMarket
         */
        void succsessStockDetails(StockDetailsBean.StockMarketBean stockMarket);


        /**
         * 成功添加自选股
         */
        void successAddOptional();

        /**
         * 成功删除自选股
         */
        void successDeleteOptional();

        /**
         * 成功获取是否是自选股
         *
         * @param aBoolean 是否是自选股
         */
        void successIsOptional(Boolean aBoolean);

        /**
         * 上线请求到数据配置true显示
         *
         * @param success true显示
         */
        void successmodlSwitch(Boolean success);

        /**
         * 获取地图路径地址
         *
         * @param stockRelationChartBean stockRelationChartBean
         */
        void successStockRelationChart(StockRelationChartBean stockRelationChartBean);

        /**
         * 获取是否是自选股失败
         */
        void errorISOptional();

        /**
         * 获取地图路径地址失败
         */
        void errorStockRelationChart();
    }

    /**
     * Every request here except modlSwitch takes a string map, which the presenter converts with
     * MapConversionJsonUtils before calling the API.
     */
    interface Presenter {


        /**
         * 获取地图路径地址
         *
         * @param param
         */
        void getStockRelationChart(Map<String, String> param);

        /**
         * 获取股票详情
         *
         * @param param
         */
        void getStockDetails(Map<String, String> param);

        /**
         * 添加自选股
         * @param param
         */
        void addOptional(Map<String, String> param);

        /**
         * 删除自选股
         * @param param
         */
        void deleteOptional(Map<String, String> param);

        /**
         * 是否是自选
         * @param param
         */
        void isOptional(Map<String, String> param);


        /**
         * 上线请求到数据配置true显示
         */
        void modlSwitch();

    }
}
