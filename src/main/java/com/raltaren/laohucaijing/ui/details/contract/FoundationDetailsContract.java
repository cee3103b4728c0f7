/*
 * View and Presenter declare no methods. The only working pair requests a manager list from a
 * string-to-string parameter map, delivers it as PeopleSearchBean entries and has noData for the
 * empty case.
 */
package com.raltaren.laohucaijing.ui.details.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;

import java.util.List;
import java.util.Map;

public interface FoundationDetailsContract {

    interface View extends BaseView {

    }

    interface Presenter {

    }

    interface FoundationDetailsManagerView extends BaseView {

        void successFoundationDetailsManager(List<PeopleSearchBean> mPeopleSearchBeanList);

        void noData();
    }

    /**
     * 获取基金经理信息
     */
    interface FoundationDetailsManagerPresenter {

        void getManagerList(Map<String, String> params);

    }

}
