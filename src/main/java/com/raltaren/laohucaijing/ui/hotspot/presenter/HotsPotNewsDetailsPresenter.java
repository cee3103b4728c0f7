/*
 * Loads a hot-spot article's details and hands a non-null result to the view through
 * successHotsPotNewsDetails. The parameter map is converted with
 * MapConversionJsonUtils.INSTANCE.getObject before the api call, and the request and its observer
 * are registered through addDisposable.
 */
package com.raltaren.laohucaijing.ui.hotspot.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.hotspot.bean.HotsPotNewsDetailsBean;
import com.raltaren.laohucaijing.ui.hotspot.contract.HotsPotNewsDetailsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

/**
 * 热点文章详情
 */
public class HotsPotNewsDetailsPresenter extends BasePresenter<HotsPotNewsDetailsContract.View> implements HotsPotNewsDetailsContract.Presenter {

    @Override
    public void getHotsPotNewsDetails(Map<String, String> params) {
        addDisposable(apiServer.getHotsPotNewsDetails(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<HotsPotNewsDetailsBean>(baseView, true) {

            @Override
            public void onSuccess(HotsPotNewsDetailsBean bean) {
                // A null bean triggers no view callback, so the screen stays as it was.
                if (bean != null) {
                    baseView.successHotsPotNewsDetails(bean);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
