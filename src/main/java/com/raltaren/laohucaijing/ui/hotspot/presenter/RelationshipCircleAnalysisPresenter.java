/*
 * Loads a person's relationship-circle list and passes it to successRelationshipCircleAnalysis.
 * The response items reuse HotsPotCharacterDetailsBean.ListBean, the item type nested in the
 * details bean. Parameters go through MapConversionJsonUtils.INSTANCE.getObject, and the call is
 * registered with addDisposable.
 */
package com.raltaren.laohucaijing.ui.hotspot.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.hotspot.bean.HotsPotCharacterDetailsBean;
import com.raltaren.laohucaijing.ui.hotspot.contract.RelationshipCircleAnalysisContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

/**
 * 人脉关系分析
 */
public class RelationshipCircleAnalysisPresenter extends BasePresenter<RelationshipCircleAnalysisContract.View> implements RelationshipCircleAnalysisContract.Presenter {

    @Override
    public void getRelationshipCircleAnalysisList(Map<String, String> params) {
        addDisposable(apiServer.getRelationshipCircleAnalysisList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<HotsPotCharacterDetailsBean.ListBean>>(baseView, true) {

            @Override
            public void onSuccess(List<HotsPotCharacterDetailsBean.ListBean> data) {
                // A null or empty list is dropped without notifying the view.
                if (data != null && data.size() > 0) {
                    baseView.successRelationshipCircleAnalysis(data);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
