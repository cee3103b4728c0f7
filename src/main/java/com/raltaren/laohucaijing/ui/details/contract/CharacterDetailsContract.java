/*
 * Pairs four requests with view callbacks for a person's details, a list of related articles and
 * the outcome of following or unfollowing. Each request takes a string-to-string parameter map and
 * returns nothing.
 */
package com.raltaren.laohucaijing.ui.details.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;

import java.util.List;
import java.util.Map;

public interface CharacterDetailsContract {

    interface View extends BaseView {
        void successCharacterDetails(PeopleSearchBean mPersonDetailsBean);

        void successCharacterRelatedArticles(List<NewsletterAndNewsBean> mNewBeanList);

        /**
         * Receives a boolean rather than a bean, so the view learns only whether the follow or
         * unfollow went through; nodataList likewise carries no reason.
         */
        void successfollowPeople(boolean success);

        void successcancelFollowPeople(boolean success);

        void nodataList();
    }

    interface Presenter {

        void getCharacterDetails(Map<String, String> params);

        void getCharacterRelatedArticles(Map<String, String> params);

        void followPeople(Map<String, String> params);

        void cancelFollowPeople(Map<String, String> params);
    }

}
