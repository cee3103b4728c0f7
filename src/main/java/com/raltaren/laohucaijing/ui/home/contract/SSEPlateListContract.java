/*
 * Declares a presenter that requests plate lists by an int type. Its view receives rows as lists
 * of strings with a String tabPosition, or gets noData.
 */
package com.raltaren.laohucaijing.ui.home.contract;

import com.raltaren.laohucaijing.base.BaseView;

import java.util.List;
import java.util.Map;

public interface SSEPlateListContract {

    interface Presenter {

        void getSSEPlateLists(Map<String, String> getMap, int type);

    }


    interface View extends BaseView {

        void successSSEPlateLists(List<List<String>> getDataList,String tabPosition);

        void noData();

    }


}
