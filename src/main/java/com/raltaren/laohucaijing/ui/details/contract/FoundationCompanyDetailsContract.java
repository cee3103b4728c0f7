/*
 * Holds two independent view and presenter pairs. One fetches a single company details bean; the
 * other fetches a list of products and has a nodata callback for an empty result. Each request
 * takes a string-to-string parameter map and returns nothing.
 */
package com.raltaren.laohucaijing.ui.details.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.details.bean.FoundationCompanyDetailsBean;
import com.raltaren.laohucaijing.ui.home.bean.FoundationBean;

import java.util.List;
import java.util.Map;

public interface FoundationCompanyDetailsContract {

    interface HomeView extends BaseView {

        void successFoundationCompanyDetails(FoundationCompanyDetailsBean mFoundationCompanyDetailsBean);
    }

    /**
     * 获取基金公司详情
     */
    interface HomePresenter {

        void getFoundationCompanyDetails(Map<String, String> params);
    }

    /**
     * 获取基金公司产品
     */

    interface DetailsProductView extends BaseView {

        void successDetailsProduct(List<FoundationBean> mFoundationBeanList);

        /**
         * Takes no arguments, so the view is not told why nothing came back.
         */
        void nodata();
    }

    interface DetailsProductPresenter {

        void getDetailsProduct(Map<String, String> params);
    }


}
