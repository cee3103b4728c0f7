/*
 * Declares two view and presenter pairs, one for a newsletter request and one for an article-list
 * request. Each request takes a string-to-string parameter map and is answered with a list of
 * NewsletterAndNewsBean; unlike KlineMarkDetailsContract, no isLoad value is passed.
 */
package com.raltaren.laohucaijing.ui.details.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;

import java.util.List;
import java.util.Map;

public interface MarkDetailsContract {


    /**
     * 获取精彩说专栏数目
     */
    interface MarkNewsletterView extends BaseView {

        void successMarkArticleList(List<NewsletterAndNewsBean> mNewsletterAndNewsBeanList);
    }

    interface MarkNewsletterPresenter {

        void getMarkNewsletterList(Map<String, String> params);

    }

    /**
     * 获取精彩说列表
     */


    interface MarkArticleView extends BaseView {

        /**
         * Has the same signature as MarkNewsletterView.successMarkArticleList, so a class
         * implementing both views has one method serving both requests and cannot tell them apart
         * from the arguments.
         */
        void successMarkArticleList(List<NewsletterAndNewsBean> mNewsletterAndNewsBeanList);

        void noData();
    }

    interface MarkArticlePresenter {

        void getMarkArticleList(Map<String, String> params);

    }

}
