/*
 * Declares a presenter that requests a ranking list by int type. Its view receives rows as lists
 * of strings plus a title, and the empty case receives the title too.
 */
package com.raltaren.laohucaijing.ui.home.contract;

import com.raltaren.laohucaijing.base.BaseView;

import java.util.List;
import java.util.Map;

public interface SSERankingListContract {

    interface Presenter {

        void getRankingList(Map<String, String> getMap, int type);

    }


    interface View extends BaseView {

        void successRankingList(List<List<String>> getDataList, String title);

        void noDataRankingList(String title);

    }


}
