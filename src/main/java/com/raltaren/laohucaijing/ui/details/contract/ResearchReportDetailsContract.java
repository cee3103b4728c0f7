/*
 * Pairs one research report request, which takes a string-to-string parameter map, with a view
 * callback that receives a ResearchReportItemBean, and declares no empty-result callback.
 */
package com.raltaren.laohucaijing.ui.details.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.news.bean.ResearchReportItemBean;

import java.util.Map;

public interface ResearchReportDetailsContract {

    interface View extends BaseView {
        void successResearchReportDetails(ResearchReportItemBean mResearchReportItemBean);
    }

    interface Presenter {
        void getResearchReportDetails(Map<String, String> params);
    }

}
