/*
 * Serves the private placement company page by fetching the company list and, on request, the H5
 * detail URL for an item. Both requests go through apiServer with the map passed through
 * MapConversionJsonUtils.getObject, and both use a BaseObserver given the view and true. Results
 * reach the view only when they are usable.
 */
package com.raltaren.laohucaijing.ui.home.presenter;

import android.text.TextUtils;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.home.bean.PrivatePlacementCompanyBean;
import com.raltaren.laohucaijing.ui.home.contract.PrivatePlacementTwoPageContract;
import com.raltaren.laohucaijing.ui.search.bean.H5Url;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class PrivatePlacementCompanyPresenter extends BasePresenter<PrivatePlacementTwoPageContract.CompanyView> implements PrivatePlacementTwoPageContract.CompanyPresenter {

    @Override
    public void getPrivatePlacementCompanyList(Map<String, String> getMap) {

        addDisposable(apiServer.getPrivatePlacementCompanyList(MapConversionJsonUtils.INSTANCE.getObject(getMap)), new BaseObserver<List<PrivatePlacementCompanyBean>>(baseView, true) {
            @Override
            public void onSuccess(List<PrivatePlacementCompanyBean> bean) {
                // A null or empty list produces no call. This class never calls noData, so the
                // view gets no signal for an empty result.
                if(bean != null && bean.size() > 0){
                    baseView.successPrivatePlacementCompanysList(bean);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getH5url(Map<String, String> getMap, String title) {
        addDisposable(apiServer.geth5Detail(MapConversionJsonUtils.INSTANCE.getObject(getMap)), new BaseObserver<H5Url>(baseView, true) {
            @Override
            public void onSuccess(H5Url bean) {
                // The URL must be present and non-empty. The caller's title is not sent in the
                // request; it is only handed back with the URL.
                if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                    baseView.successH5Url(bean.getUrl(), title);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
