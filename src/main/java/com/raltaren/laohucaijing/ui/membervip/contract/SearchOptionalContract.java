/*
 * Pairs a presenter that searches stocks from a parameter map with a view that is told either the
 * matching list or, through noSearchStockList, that nothing came back.
 */
package com.raltaren.laohucaijing.ui.membervip.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean;

import java.util.List;
import java.util.Map;

public interface SearchOptionalContract {
    interface Presenter {
        void searchStockList(Map<String, String> map);
    }

    interface View extends BaseView {
        void successSearchStockList(List<StockRelationChartBean> klineMarkerBeans);
        void noSearchStockList();
    }
}
