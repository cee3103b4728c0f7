/*
 * Sends the person-related requests (partners, personal details and the companies the person holds
 * roles in), each converted through MapConversionJsonUtils and registered with addDisposable. A
 * null body is turned into noData(null), while errors are reported only for personal details.
 * StockPersonFragment calls getPersonRoleCompany from loadData.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.details.contract.PersonDetailsContract;
import com.raltaren.laohucaijing.ui.membervip.bean.PartnerBean;
import com.raltaren.laohucaijing.ui.membervip.bean.PersonRoleCompanyBean;
import com.raltaren.laohucaijing.ui.membervip.bean.PersonalDetailsBean;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

public class PersonalStockPresenter extends BasePresenter<PersonDetailsContract.CompanyDetail> implements PersonDetailsContract.Presenter {

    @Override
    public void getPartners(Map<String, String> map) {

        addDisposable(apiServer.getPartner(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<PartnerBean>(baseView, true) {

            @Override
            public void onSuccess(PartnerBean partnerBean) {
                if (partnerBean != null) {
                    baseView.getPartnerSuccess(partnerBean);
                } else {
                    // A null body is reported as noData with no message, while a failed request
                    // does nothing, so the view cannot tell a failure from a request still in
                    // progress.
                    baseView.noData(null);
                }

            }

            @Override
            public void onError(String msg) {
            }
        });

    }

    @Override
    public void getPersonDetails(Map<String, String> map) {


        addDisposable(apiServer.getPersonalDetails(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<PersonalDetailsBean>(baseView, true) {

            @Override
            public void onSuccess(PersonalDetailsBean personalDetailsBean) {
                if (personalDetailsBean != null) {
                    baseView.getPersonDetailSuccess(personalDetailsBean);
                } else {
                    baseView.noData(null);
                }
            }

            @Override
            public void onError(String msg) {
                // This is the only request in the class that forwards the error message to the
                // view.
                baseView.noData(msg);
            }
        });

    }

    @Override
    public void getPersonRoleCompany(Map<String, String> map) {


        // On success StockPersonFragment builds its role tabs; a null body goes to noData(null),
        // and errors are ignored.
        addDisposable(apiServer.getPersonRoleCompany(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<PersonRoleCompanyBean>(baseView, true) {

            @Override
            public void onSuccess(PersonRoleCompanyBean personRoleCompanyBean) {
                if (personRoleCompanyBean != null) {
                    baseView.getPersonRoleCompanySuccess(personRoleCompanyBean);
                } else {
                    baseView.noData(null);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
