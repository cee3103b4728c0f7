/*
 * Declares two independent requests, each answered by its own success callback on the view. The
 * first loads the list of HomeDateTypeBean types; the second loads the HomeDateBean list for a
 * position and hands that position back with the list.
 */
package com.raltaren.laohucaijing.ui.home.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.home.bean.HomeDateBean;
import com.raltaren.laohucaijing.ui.home.bean.HomeDateTypeBean;

import java.util.List;
import java.util.Map;

public interface HomeDateContract {

    interface Presenter {

        void HomeDateTypeList();

        void HomeDateList(Map<String, String> getMap, int position, boolean isLog);

    }


    interface View extends BaseView {

        void successHomeDateTypeList(List<HomeDateTypeBean> getDataList);

        void successHomeDateList(List<HomeDateBean> getDataList, int position);

    }


}
