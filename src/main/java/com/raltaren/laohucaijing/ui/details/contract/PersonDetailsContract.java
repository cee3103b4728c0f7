/*
 * Three requests fetch person details, partners and role companies, and each takes a
 * string-to-string parameter map. They are answered by three success callbacks and a noData
 * callback that takes a message string.
 */
package com.raltaren.laohucaijing.ui.details.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.membervip.bean.PartnerBean;
import com.raltaren.laohucaijing.ui.membervip.bean.PersonRoleCompanyBean;
import com.raltaren.laohucaijing.ui.membervip.bean.PersonalDetailsBean;

import java.util.Map;

public interface PersonDetailsContract {


    /**
     * Shares its simple name with CompanyDetailsContract.CompanyDetail, so code that uses both
     * must qualify them by their outer interface.
     */
    interface CompanyDetail extends BaseView {
        void getPersonDetailSuccess(PersonalDetailsBean mPersonalDetailsBean);

        void getPartnerSuccess(PartnerBean mPartnerBean);

        void getPersonRoleCompanySuccess(PersonRoleCompanyBean mPersonRoleCompanyBean);

        void noData(String msg);
    }

    interface Presenter {
        void getPersonDetails(Map<String, String> params);

        void getPartners(Map<String, String> params);

        void getPersonRoleCompany(Map<String, String> params);

    }

}
