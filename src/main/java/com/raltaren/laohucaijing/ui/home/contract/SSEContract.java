/*
 * Declares the presenter and view pair for an index page. It loads an index summary, a ranking
 * list, a plate list and a sales department title time. Ranking and plate rows arrive as lists of
 * string lists, each with a title, and every list load has its own no-data callback.
 */
package com.raltaren.laohucaijing.ui.home.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.home.bean.SSEIndexBean;
import com.raltaren.laohucaijing.ui.home.bean.SalesDepartmentTitleTimeBean;

import java.util.List;
import java.util.Map;

public interface SSEContract {

    interface Presenter {

        void getIndex();

        void getRankingList(Map<String, String> getMap, int type);

        void getPlateList(Map<String, String> getMap, int type);

        void getSalesDepartmentTitleTime();

    }


    interface View extends BaseView {

        void successIndexList(SSEIndexBean getData);

        /**
         * Besides the rows and a title, this callback carries an int type, matching the type
         * argument of getRankingList.
         */
        void successRankingList(List<List<String>> getDataList, int type,String title);

        void successPlateList(List<List<String>> getDataList, String title);

        void noDataIndexList();

        void noDataRankingList();

        void noDataPlateList();

        void successSalesDepartmentTitleTime(SalesDepartmentTitleTimeBean salesDepartmentTime);
    }


}
