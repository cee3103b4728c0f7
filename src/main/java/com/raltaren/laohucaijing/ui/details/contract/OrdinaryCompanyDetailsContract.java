/*
 * Two requests, each taking a string-to-string parameter map, fetch a company details bean and a
 * relation chart bean. Only the chart has an empty-result callback,
 * noOrdinaryCompanyRelationChart.
 */
package com.raltaren.laohucaijing.ui.details.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.details.bean.OrdinaryCompanyBean;
import com.raltaren.laohucaijing.ui.details.bean.OrdinaryCompanyRelationChartBean;

import java.util.Map;

public interface OrdinaryCompanyDetailsContract {

    interface View extends BaseView {

        void successOrdinaryCompanyDetails(OrdinaryCompanyBean mOrdinaryCompanyBean);

        void successOrdinaryCompanyRelationChart(OrdinaryCompanyRelationChartBean mOrdinaryCompanyRelationChartBean);

        void noOrdinaryCompanyRelationChart();
    }

    interface Presenter {

        void getOrdinaryCompanyDetails(Map<String, String> params);

        void getOrdinaryCompanyRelationChart(Map<String, String> params);
    }
}
