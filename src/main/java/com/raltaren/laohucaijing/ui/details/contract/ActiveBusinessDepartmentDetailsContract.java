/*
 * Pairs a request for a list of detail entries, driven by a string-to-string parameter map, with a
 * view callback that receives that list. The request returns nothing, so results can only reach
 * the screen through the view.
 */
package com.raltaren.laohucaijing.ui.details.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.details.bean.ActiveBusinessDepartmentDetailsBean;

import java.util.List;
import java.util.Map;

public interface ActiveBusinessDepartmentDetailsContract {

    interface View extends BaseView {

        void successActiveBusinessDepartmentDetails(List<ActiveBusinessDepartmentDetailsBean> mActiveBusinessDepartmentDetailsList);

    }

    interface Presenter {

        void getActiveBusinessDepartmentDetails(Map<String, String> params);
    }
}
