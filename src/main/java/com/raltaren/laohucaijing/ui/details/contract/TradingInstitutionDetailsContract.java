/*
 * Pairs one request, which takes a string-to-string parameter map, with a view callback that
 * receives a list of TradingInstitutionDetailBean. No empty-result callback is declared, so an
 * empty list has no separate callback.
 */
package com.raltaren.laohucaijing.ui.details.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.details.bean.TradingInstitutionDetailBean;

import java.util.List;
import java.util.Map;

public interface TradingInstitutionDetailsContract {

    interface View extends BaseView {

        void successTradingInstitutionDetails(List<TradingInstitutionDetailBean> mTradingInstitutionDetailBeanList);

    }

    interface Presenter {

        void getTradingInstitutionDetails(Map<String, String> params);

    }
}
