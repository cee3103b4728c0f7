/*
 * Loads the people the user follows and unfollows one person at a time, reporting both to the
 * view. The list is delivered only when it has at least one entry. An unfollow is reported only
 * when the server answers true, together with the row position the caller passed in, which the
 * request itself never uses.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;
import com.raltaren.laohucaijing.ui.usertwopage.contract.MyFocusContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class MyFocusPresenter extends BasePresenter<MyFocusContract.View> implements MyFocusContract.Presenter {

    @Override
    public void cancelFollowPeople(Map<String, String> map, int position) {
        addDisposable(apiServer.cancelFollowPeople(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<Boolean>(baseView, true) {
            @Override
            public void onSuccess(Boolean response) {
                // A false reply is dropped, so the view hears only of successful unfollows and is
                // always passed true.
                if (response)
                    baseView.successcancelFollowPeople(response, position);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getMeFollowPeople() {
        addDisposable(apiServer.getMeFollowPeopleList(), new BaseObserver<List<PeopleSearchBean>>(baseView, true) {
            @Override
            public void onSuccess(List<PeopleSearchBean> response) {
                // A null or empty list triggers no callback, leaving whatever the view already
                // shows.
                if (response != null && response.size() > 0)
                    baseView.successMeFollowPeople(response);
            }

            @Override
            public void onError(String msg) {

            }
        });

    }
}
