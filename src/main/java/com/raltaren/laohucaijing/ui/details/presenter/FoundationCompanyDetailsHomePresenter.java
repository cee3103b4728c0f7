/*
 * Requests the home-tab details of a fund company and forwards them to the HomeView. The parameter
 * map goes through MapConversionJsonUtils and then apiServer, and the resulting subscription is
 * tracked with addDisposable.
 */
package com.raltaren.laohucaijing.ui.details.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.details.bean.FoundationCompanyDetailsBean;
import com.raltaren.laohucaijing.ui.details.contract.FoundationCompanyDetailsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

public class FoundationCompanyDetailsHomePresenter extends BasePresenter<FoundationCompanyDetailsContract.HomeView> implements FoundationCompanyDetailsContract.HomePresenter {

    @Override
    public void getFoundationCompanyDetails(Map<String, String> hashMap) {
        addDisposable(apiServer.getFoundationCompanyDetails(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<FoundationCompanyDetailsBean>(baseView,true) {
            @Override
            public void onSuccess(FoundationCompanyDetailsBean results) {
                // The bean is passed on with no null check, so the view's callback must tolerate
                // whatever the observer delivers. Errors produce no callback at all.
                baseView.successFoundationCompanyDetails(results);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
