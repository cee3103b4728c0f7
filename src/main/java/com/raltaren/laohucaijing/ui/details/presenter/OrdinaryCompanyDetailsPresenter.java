/*
 * Loads two things for an ordinary company screen: the company details and a relation chart. Each
 * method converts its map with MapConversionJsonUtils, calls apiServer and is registered via
 * addDisposable. The two requests are independent and report to separate view callbacks.
 */
package com.raltaren.laohucaijing.ui.details.presenter;

import android.text.TextUtils;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.details.bean.OrdinaryCompanyBean;
import com.raltaren.laohucaijing.ui.details.bean.OrdinaryCompanyRelationChartBean;
import com.raltaren.laohucaijing.ui.details.contract.OrdinaryCompanyDetailsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

public class OrdinaryCompanyDetailsPresenter extends BasePresenter<OrdinaryCompanyDetailsContract.View> implements OrdinaryCompanyDetailsContract.Presenter {

    @Override
    public void getOrdinaryCompanyDetails(Map<String, String> hashMap) {

        addDisposable(apiServer.getOrdinaryCompanyDetails(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<OrdinaryCompanyBean>(baseView,true) {
            @Override
            public void onSuccess(OrdinaryCompanyBean results) {
                // A null details bean and any error are both ignored, so the view is called only
                // with a real bean.
                if (results != null) {
                    baseView.successOrdinaryCompanyDetails(results);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void getOrdinaryCompanyRelationChart(Map<String, String> hashMap) {
        addDisposable(apiServer.getOrdinaryCompanyRelationChart(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<OrdinaryCompanyRelationChartBean>(baseView) {
            @Override
            public void onError(String msg) {
                baseView.noOrdinaryCompanyRelationChart();
            }

            @Override
            public void onSuccess(OrdinaryCompanyRelationChartBean results) {
                // The chart counts as present only when the bean exists and its url is non-empty.
                // A bean with an empty url, a null bean or a failed call, for example, each lead
                // to noOrdinaryCompanyRelationChart.
                if (results != null && !TextUtils.isEmpty(results.getUrl())){
                    baseView.successOrdinaryCompanyRelationChart(results);
                }else{
                    baseView.noOrdinaryCompanyRelationChart();

                }

            }
        });
    }
}
