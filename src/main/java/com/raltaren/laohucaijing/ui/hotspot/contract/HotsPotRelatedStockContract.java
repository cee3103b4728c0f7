/*
 * Pairs a presenter that requests related stock data with a parameter map and a view that receives
 * the resulting HotsPotRelatedStockBean.
 */
package com.raltaren.laohucaijing.ui.hotspot.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.hotspot.bean.HotsPotRelatedStockBean;

import java.util.Map;

public interface HotsPotRelatedStockContract {

    interface Presenter {

        void getHotsPotRelatedStock(Map<String, String> params);

    }

    interface View extends BaseView {

        void successHotsPotRelatedStock(HotsPotRelatedStockBean bean);

    }
}
