/*
 * Backs the home date screen with two independent requests. The type list is fetched with no
 * parameters; the date list for a position is built from a parameter map. Each success result is
 * forwarded unchanged to its view callback, and the date list keeps the caller's position so the
 * view can place it.
 */
package com.raltaren.laohucaijing.ui.home.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.home.bean.HomeDateBean;
import com.raltaren.laohucaijing.ui.home.bean.HomeDateTypeBean;
import com.raltaren.laohucaijing.ui.home.contract.HomeDateContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class HomeDatePresenter extends BasePresenter<HomeDateContract.View> implements HomeDateContract.Presenter {

    @Override
    public void HomeDateList(Map<String, String> getMap, int position, boolean isLog) {

        // The isLog flag goes to BaseObserver with the view. The position is captured by the
        // observer and returned with the list.
        addDisposable(apiServer.getHomeDateList(MapConversionJsonUtils.INSTANCE.getObject(getMap)), new BaseObserver<List<HomeDateBean>>(baseView,isLog) {
            @Override
            public void onSuccess(List<HomeDateBean> bean) {
                baseView.successHomeDateList(bean, position);
            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    @Override
    public void HomeDateTypeList() {
        // Unlike the date list, which also passes isLog, the type request uses the single-argument
        // BaseObserver constructor.
        addDisposable(apiServer.getHomeDateTypeList(), new BaseObserver<List<HomeDateTypeBean>>(baseView) {
            @Override
            public void onSuccess(List<HomeDateTypeBean> bean) {
                baseView.successHomeDateTypeList(bean);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

}
