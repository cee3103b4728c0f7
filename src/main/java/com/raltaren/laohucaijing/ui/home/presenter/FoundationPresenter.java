/*
 * Loads the foundation list by passing the parameter map through MapConversionJsonUtils.getObject
 * to apiServer. Whatever list comes back is handed to the view together with the caller's
 * position.
 */
package com.raltaren.laohucaijing.ui.home.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.home.bean.FoundationBean;
import com.raltaren.laohucaijing.ui.home.contract.FoundationContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class FoundationPresenter extends BasePresenter<FoundationContract.View> implements FoundationContract.Presenter {

    @Override
    public void getFoundationList(Map<String, String> paramsMap, int position, boolean isLog) {
        // The isLog flag is passed straight to BaseObserver along with the view; this presenter
        // never reads it itself.
        addDisposable(apiServer.getFoundationList(MapConversionJsonUtils.INSTANCE.getObject(paramsMap)), new BaseObserver<List<FoundationBean>>(baseView, isLog) {
            @Override
            public void onSuccess(List<FoundationBean> bean) {
                // Unlike the search and optional presenters, this one forwards the list without
                // any emptiness check.
                baseView.successFoundationList(bean, position);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
