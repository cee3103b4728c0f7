/*
 * Pairs a presenter that loads a list of FoundationBean for a given position with a view callback
 * that receives the list and that same position.
 */
package com.raltaren.laohucaijing.ui.home.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.home.bean.FoundationBean;

import java.util.List;
import java.util.Map;

public interface FoundationContract {

    interface Presenter {

        void getFoundationList(Map<String, String> paramsMap, int position, boolean isLog);

    }

    interface View extends BaseView {

        void successFoundationList(List<FoundationBean> getDataList, int position);

    }


}
