/*
 * Serves the main private-placement screen with two independent requests, one for a detail page
 * URL and one for the product list. Both are answered through PrivatePlacementContract.View.
 * Request maps pass through MapConversionJsonUtils before reaching apiServer, and each call is
 * registered with addDisposable. Errors from either request are swallowed.
 */
package com.raltaren.laohucaijing.ui.home.presenter;

import android.text.TextUtils;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.home.bean.PrivatePlacementProductBean;
import com.raltaren.laohucaijing.ui.home.contract.PrivatePlacementContract;
import com.raltaren.laohucaijing.ui.search.bean.H5Url;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class PrivatePlacementPresenter extends BasePresenter<PrivatePlacementContract.View> implements PrivatePlacementContract.Presenter {
    @Override
    public void getH5url(Map<String, String> map, String tag) {
        // The tag is captured by the observer and echoed back with the URL, so several pending
        // lookups can each be matched to their caller.
        addDisposable(apiServer.geth5Detail(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<H5Url>(baseView,true) {
            @Override
            public void onSuccess(H5Url h5Url) {
                if (h5Url!=null&&!TextUtils.isEmpty(h5Url.getUrl())){
                    baseView.successH5Url(h5Url.getUrl(),tag);
                }
            }
            @Override
            public void onError(String msg) { }
        });
    }

    @Override
    public void getPrivatePlacementList(Map<String, String> map) {
        addDisposable(apiServer.getPrivatePlacementProductList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<PrivatePlacementProductBean>>(baseView,true) {
            @Override
            public void onError(String msg) { }
            @Override
            public void onSuccess(List<PrivatePlacementProductBean> bean) {
                // Only a list with at least one product is forwarded. Null, empty and failed
                // responses all leave the view unchanged.
                if (bean!=null&&bean.size()>0){
                    baseView.successPrivatePlacementList(bean);
                }
            }
        });
    }

}
