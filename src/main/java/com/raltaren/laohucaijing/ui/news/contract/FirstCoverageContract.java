/*
 * Pairs the first-coverage view with its presenter. The presenter takes request parameters as a
 * string map, and the view receives the report items.
 */
package com.raltaren.laohucaijing.ui.news.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.news.bean.ResearchReportItemBean;

import java.util.List;
import java.util.Map;

public interface FirstCoverageContract {
    interface View extends BaseView {

        /**
         * FirstCoveragePresenter calls this only with a non-null, non-empty list.
         */
        void successFirstCoverageList(List<ResearchReportItemBean> listBean);

    }

    interface Presenter {

        void getFirstCoverageList(Map<String, String> map);
    }
}
