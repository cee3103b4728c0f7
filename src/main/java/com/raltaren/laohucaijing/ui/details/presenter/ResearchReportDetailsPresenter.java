/*
 * Fetches a research report's details. The caller's parameter map is converted with
 * MapConversionJsonUtils and passed to apiServer, and the stream is subscribed through
 * addDisposable with a BaseObserver tied to baseView.
 */
package com.raltaren.laohucaijing.ui.details.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.details.contract.ResearchReportDetailsContract;
import com.raltaren.laohucaijing.ui.news.bean.ResearchReportItemBean;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

public class ResearchReportDetailsPresenter extends BasePresenter<ResearchReportDetailsContract.View> implements ResearchReportDetailsContract.Presenter{
    @Override
    public void getResearchReportDetails(Map<String, String> map) {
        addDisposable(apiServer.getResearchReportDetails(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<ResearchReportItemBean>(baseView, true) {
            @Override
            public void onSuccess(ResearchReportItemBean bean) {
                // Only a non-null ResearchReportItemBean reaches successResearchReportDetails; a
                // null result leaves the view unchanged.
                if(bean!=null)
                baseView.successResearchReportDetails(bean);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
