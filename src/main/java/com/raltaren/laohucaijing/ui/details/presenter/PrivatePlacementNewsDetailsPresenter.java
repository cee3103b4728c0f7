/*
 * Loads private placement news details for the view. The caller's parameter map is converted by
 * MapConversionJsonUtils.getObject and passed to apiServer, and the resulting stream is handed to
 * addDisposable with a BaseObserver bound to baseView.
 */
package com.raltaren.laohucaijing.ui.details.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.details.bean.PrivatePlacementNewsDetailsBean;
import com.raltaren.laohucaijing.ui.details.contract.PrivatePlacementNewsDetailsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

public class PrivatePlacementNewsDetailsPresenter extends BasePresenter<PrivatePlacementNewsDetailsContract.View> implements PrivatePlacementNewsDetailsContract.Presenter {

    @Override
    public void getPrivatePlacementNewsDetails(Map<String, String> map) {
        addDisposable(apiServer.getPrivatePlacementNewsDetails(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<PrivatePlacementNewsDetailsBean>(baseView, true) {
            @Override
            public void onSuccess(PrivatePlacementNewsDetailsBean bean) {
                // A null bean is dropped, so the view's success callback runs only with a real
                // result and is not called at all otherwise.
                if(bean!=null)
                    baseView.successPrivatePlacementNewsDetails(bean);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
