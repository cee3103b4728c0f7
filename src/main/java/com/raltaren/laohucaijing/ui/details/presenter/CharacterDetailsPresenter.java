/*
 * Drives a person details screen: loading the person's profile, loading related articles, and
 * following or unfollowing the person. Each method converts its parameter map with
 * MapConversionJsonUtils, issues one apiServer call, and hands the result to baseView from a
 * BaseObserver registered via addDisposable. The four requests are independent, so the view may
 * issue them in any order. Follow and unfollow report only a true response.
 */
package com.raltaren.laohucaijing.ui.details.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.details.contract.CharacterDetailsContract;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class CharacterDetailsPresenter extends BasePresenter<CharacterDetailsContract.View> implements CharacterDetailsContract.Presenter {

    @Override
    public void cancelFollowPeople(Map<String, String> hashMap) {
        addDisposable(apiServer.cancelFollowPeople(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean results) {
                // The server's Boolean is unboxed and only true notifies the view, so a false
                // reply and any error leave the follow state on screen unchanged.
                if (results) {
                    baseView.successcancelFollowPeople(results);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void followPeople(Map<String, String> hashMap) {
        addDisposable(apiServer.followPeople(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean results) {
                // Same rule as unfollowing: the view hears about the follow only when the server
                // answers true.
                if (results) {
                    baseView.successfollowPeople(results);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void getCharacterDetails(Map<String, String> hashMap) {
        addDisposable(apiServer.getCharacterDetails(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<PeopleSearchBean>(baseView,true) {
            @Override
            public void onSuccess(PeopleSearchBean results) {
                // The profile is forwarded without a null check, so the view's callback must cope
                // with whatever the observer delivers. Errors produce no callback.
                baseView.successCharacterDetails(results);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void getCharacterRelatedArticles(Map<String, String> hashMap) {
        addDisposable(apiServer.getCharacterNews(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<List<NewsletterAndNewsBean>>(baseView,true) {
            @Override
            public void onError(String msg) {
                // Errors and empty results share the nodataList path, so the view gets the same
                // empty-state signal for a failed request as for a list with zero items.
                baseView.nodataList();
            }

            @Override
            public void onSuccess(List<NewsletterAndNewsBean> results) {
                if (results != null && results.size()>0)
                {
                    baseView.successCharacterRelatedArticles(results);
                }else{
                    baseView.nodataList();
                }

            }
        });
    }
}
