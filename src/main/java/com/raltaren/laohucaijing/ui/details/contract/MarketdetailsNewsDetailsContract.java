/*
 * Pairs one news-details request, which takes a string-to-string parameter map, with a view
 * callback that receives a MarketDetailsNewsBean, and declares no empty-result callback.
 */
package com.raltaren.laohucaijing.ui.details.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.market.bean.MarketDetailsNewsBean;

import java.util.Map;

public interface MarketdetailsNewsDetailsContract {

    interface View extends BaseView {
        void successNewsDetails(MarketDetailsNewsBean mMarketDetailsNewsBean);
    }
    interface Presenter {

        void getNewsDetails(Map<String, String> params);

    }
}
