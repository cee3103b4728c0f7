/*
 * Pairs a presenter that loads hot-search data, with no parameters, with a view that receives the
 * resulting HotSearchBean.
 */
package com.raltaren.laohucaijing.ui.membervip.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.membervip.bean.HotSearchBean;

public interface KlineSearchHomeContract {
    interface Presenter {
        void getKlineSearchHome();

    }

    interface View extends BaseView {
        void successMarketDetails(HotSearchBean klineMarkersBean);
    }
}
