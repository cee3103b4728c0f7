/*
 * Declares the two sides of the index detail page: the presenter takes request parameter maps, and
 * the view receives the quotation, a news list, and either the turnover-rate rows or a no-data
 * message.
 */
package com.raltaren.laohucaijing.ui.market.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.market.bean.MarketDetailsBean;
import com.raltaren.laohucaijing.ui.market.bean.MarketDetailsNewsBean;

import java.util.List;
import java.util.Map;

/**
 * 大盘指数详情: the index quotation and its turnover-rate ranking.
 */
public interface MarketDetailsContract {

    interface View extends BaseView {

        void successMarketDetails(MarketDetailsBean bean);

        void successMarketDetailsList(List<MarketDetailsNewsBean> list);

        /**
         * @param sortType the order the rows were asked in (ASC / DESC)
         */
        void successHandTurnoverRate(List<List<String>> list, String sortType);

        /**
         * Called with an empty message when the ranking comes back null or empty, and with the
         * error text when the request fails.
         */
        void noHandTurnoverRate(String msg);
    }

    interface Presenter {

        void getMarketDetails(Map<String, String> map);

        void getHandTurnoverRate(Map<String, String> map);
    }
}
