/*
 * Declares the presenter and view pair for adding stocks to the optional list, searching stocks
 * and handling a local search history. Most presenter requests have a matching success callback on
 * the view, and the list requests also have an empty-result callback.
 */
package com.raltaren.laohucaijing.ui.home.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean;

import java.util.List;
import java.util.Map;

public interface AddOptionalContract {

    interface Presenter {

        /**
         * The position is handed back unchanged through successAddOptional, so the view can update
         * the row that started the request.
         */
        void addOptional(Map<String, String> getMap, int position);

        void searchStockList(Map<String, String> getMap);

        void getLocationStockList();

        void addLoactionHistory(List<StockRelationChartBean> aListBean);

        void clearLocation();

    }


    interface View extends BaseView {

        void successAddOptional(int position);

        void successLocationStockList(List<StockRelationChartBean> getDataList);

        void noLocationStockList();

        void successSearchStockList(List<StockRelationChartBean> getDataList);

        void noSearchStockList();

        void successClearLocation();


    }


}
