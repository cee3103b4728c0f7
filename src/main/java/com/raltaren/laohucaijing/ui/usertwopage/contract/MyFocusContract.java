/*
 * Pairs a view that receives the followed-people list and unfollow results with a presenter that
 * loads the list and unfollows one person. The position travels with the unfollow request and
 * comes back in its result.
 */
package com.raltaren.laohucaijing.ui.usertwopage.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;

import java.util.List;
import java.util.Map;

public interface MyFocusContract {

    interface View extends BaseView{
        void successMeFollowPeople(List<PeopleSearchBean> list);
        void successcancelFollowPeople(boolean isSuccess,int position);
    }

    interface Presenter {
        void cancelFollowPeople(Map<String, String> params, int position);
        void getMeFollowPeople();
    }

}
