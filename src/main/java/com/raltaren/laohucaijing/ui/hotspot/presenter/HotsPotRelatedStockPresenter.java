/*
 * Loads price-change data for the stocks linked to a hot spot and passes a non-null bean to
 * successHotsPotRelatedStock. Like the other presenters here, it converts the map with
 * MapConversionJsonUtils.INSTANCE.getObject and registers the call and its observer with
 * addDisposable.
 */
package com.raltaren.laohucaijing.ui.hotspot.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.hotspot.bean.HotsPotRelatedStockBean;
import com.raltaren.laohucaijing.ui.hotspot.contract.HotsPotRelatedStockContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

/**
 * 热点个股涨跌
 */
public class HotsPotRelatedStockPresenter extends BasePresenter<HotsPotRelatedStockContract.View> implements HotsPotRelatedStockContract.Presenter {

    @Override
    public void getHotsPotRelatedStock(Map<String, String> params) {
        addDisposable(apiServer.getHotsPotRelatedStock(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<HotsPotRelatedStockBean>(baseView,true) {

            @Override
            public void onSuccess(HotsPotRelatedStockBean bean) {
                // Only a non-null bean reaches the view; a null response leaves the view
                // unchanged.
                if(bean != null){
                    baseView.successHotsPotRelatedStock(bean);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
