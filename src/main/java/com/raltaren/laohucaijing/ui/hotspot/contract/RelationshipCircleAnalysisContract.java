/*
 * Lets a presenter load relationship-circle entries from a parameter map and hand them to the view
 * as a list of HotsPotCharacterDetailsBean.ListBean. This is the same row type that the
 * relationship circle adapter renders.
 */
package com.raltaren.laohucaijing.ui.hotspot.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.hotspot.bean.HotsPotCharacterDetailsBean;

import java.util.List;
import java.util.Map;

public interface RelationshipCircleAnalysisContract {

    interface Presenter {

        void getRelationshipCircleAnalysisList(Map<String, String> params);

    }

    interface View extends BaseView {

        void successRelationshipCircleAnalysis(List<HotsPotCharacterDetailsBean.ListBean> dataList);

    }
}
