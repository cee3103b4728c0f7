/*
 * Four requests feed four success callbacks on the view, for company details, managers,
 * shareholders and a stock detail. Each request takes a string-to-string parameter map and returns
 * nothing, and a single noData callback takes a message string.
 */
package com.raltaren.laohucaijing.ui.details.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.membervip.bean.CompanyDetailsBean;
import com.raltaren.laohucaijing.ui.membervip.bean.CompanyManagerListBean;
import com.raltaren.laohucaijing.ui.membervip.bean.CompanyShareHolderBean;
import com.raltaren.laohucaijing.ui.membervip.bean.KlineOneDetailBean;

import java.util.List;
import java.util.Map;

public interface CompanyDetailsContract {


    interface CompanyDetail extends BaseView{
        void getCompanyDetailSuccess(CompanyDetailsBean mCompanyDetailsBean);
        void getCompanyManagerListSuccess(List<CompanyManagerListBean> companyManagerListBeanList);
        /**
         * Despite its get prefix, this is a view callback that receives the shareholder list, not
         * a request.
         */
        void getCompanyShareholderList(List<CompanyShareHolderBean> companyShareHolderBeans);
        void succsessStockDetails(KlineOneDetailBean klineOneDetailBean);
        void noData(String msg);
    }

    interface Presenter {
        void getCompanyDetails(Map<String, String> params);

        void getCompanyManager(Map<String, String> params);//高管名单

        void getCompanyShareholder(Map<String, String> params);//获取公司股东数据

        void getStockDetails(Map<String, String> params);

    }

}
