/*
 * Loads the product list of a fund company for the DetailsProductView and chooses between showing
 * the list and showing an empty state. The map is converted with MapConversionJsonUtils, and the
 * request subscription is registered via addDisposable.
 */
package com.raltaren.laohucaijing.ui.details.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.details.contract.FoundationCompanyDetailsContract;
import com.raltaren.laohucaijing.ui.home.bean.FoundationBean;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class FoundationCompanyDetailsProductPresenter extends BasePresenter<FoundationCompanyDetailsContract.DetailsProductView> implements FoundationCompanyDetailsContract.DetailsProductPresenter {

    @Override
    public void getDetailsProduct(Map<String, String> map) {
        addDisposable(apiServer.getFoundationCompanyDetailsProductList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<FoundationBean>>(baseView) {
            @Override
            public void onSuccess(List<FoundationBean> results) {
                // Each outcome ends in one of two callbacks. A list with at least one item goes to
                // successDetailsProduct, while a null body, an empty list or an error all lead to
                // nodata.
                if (results != null && results.size() > 0) {
                    baseView.successDetailsProduct(results);
                } else {
                    baseView.nodata();
                }
            }

            @Override
            public void onError(String msg) {
                baseView.nodata();
            }
        });
    }
}
