/*
 * Declares the presenter and view pair for the optional list. Loading uses showData for a
 * non-empty result and showNoDataView otherwise. Deleting removes one entry, identified by its row
 * position, and reports back through successDeleteOptional.
 */
package com.raltaren.laohucaijing.ui.home.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.main.bean.OptionalBean;

import java.util.List;
import java.util.Map;

public interface OptionalContract {

    interface Presenter {

        void getOptionalList(Map<String, String> getMap, boolean hasLoading);

        void deleteOptional(Map<String, String> getMap, int position);

    }


    interface View extends BaseView {

        void showData(List<OptionalBean> getDataList);

        void showNoDataView();

        void successDeleteOptional(int position);


    }


}
