/*
 * Sends four company-related requests: details, managers, shareholders and stock quote details.
 * Each request converts its parameter map through MapConversionJsonUtils, passes it to the
 * matching apiServer call, and registers a BaseObserver through addDisposable. Results reach the
 * view through CompanyDetailsContract.CompanyDetail. Only the details request reports failure to
 * the view.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.details.contract.CompanyDetailsContract;
import com.raltaren.laohucaijing.ui.membervip.bean.CompanyDetailsBean;
import com.raltaren.laohucaijing.ui.membervip.bean.CompanyManagerListBean;
import com.raltaren.laohucaijing.ui.membervip.bean.CompanyShareHolderBean;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineOneDetailBean;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class CompanyStockPresenter extends BasePresenter<CompanyDetailsContract.CompanyDetail> implements CompanyDetailsContract.Presenter {
    @Override
    public void getCompanyDetails(Map<String, String> map) {


        // A null body is dropped without calling the view, but a failed request is passed on to
        // noData together with its message.
        addDisposable(apiServer.getCompanyDetails(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<CompanyDetailsBean>(baseView, true) {

            @Override
            public void onSuccess(CompanyDetailsBean companyDetailsBean) {
                if (companyDetailsBean != null) {
                    baseView.getCompanyDetailSuccess(companyDetailsBean);
                }

            }

            @Override
            public void onError(String msg) {
                baseView.noData(msg);
            }
        });

    }

    @Override
    public void getCompanyManager(Map<String, String> map) {


        // The list is passed on as it arrives, including null or empty, so the view must handle
        // those cases; a failure is not reported at all.
        addDisposable(apiServer.getCompanyManager(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<CompanyManagerListBean>>(baseView, true) {

            @Override
            public void onSuccess(List<CompanyManagerListBean> companyDetailsBean) {
                baseView.getCompanyManagerListSuccess(companyDetailsBean);
            }

            @Override
            public void onError(String msg) {
            }
        });

    }

    @Override
    public void getCompanyShareholder(Map<String, String> map) {


        // This behaves the same as the manager list: the result is forwarded unchecked and errors
        // are ignored.
        addDisposable(apiServer.getCompanyShareholderList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<CompanyShareHolderBean>>(baseView, true) {

            @Override
            public void onSuccess(List<CompanyShareHolderBean> companyDetailsBean) {
                baseView.getCompanyShareholderList(companyDetailsBean);
            }

            @Override
            public void onError(String msg) {
            }
        });

    }

    @Override
    public void getStockDetails(Map<String, String> map) {

        // A null quote is dropped and errors are ignored, so the view hears nothing in either
        // case.
        addDisposable(apiServer.getKlineDetails(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<KlineOneDetailBean>(baseView, true) {
            @Override
            public void onSuccess(KlineOneDetailBean preClose) {

                if (preClose != null) {
                    baseView.succsessStockDetails(preClose);
                }

            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
