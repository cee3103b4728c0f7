/*
 * Two view and presenter pairs share one article bean type. The article-list request takes an int
 * isLoad beside its parameter map, and the matching view callback also takes an int isLoad
 * together with the list.
 */
package com.raltaren.laohucaijing.ui.details.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;

import java.util.List;
import java.util.Map;

public interface KlineMarkDetailsContract {

    /**
     * K线太页获取精彩说专栏数目
     */
    interface MarkNewsletterView extends BaseView {

        void successMarkArticleList(List<NewsletterAndNewsBean> mNewsletterAndNewsBeanList);
    }

    interface MarkNewsletterPresenter {

        void getMarkNewsletterList(Map<String, String> params);

    }

    /**
     * K线太页获取精彩说列表
     */


    interface MarkArticleView extends BaseView {

        /**
         * Overloads the one-argument successMarkArticleList of MarkNewsletterView, so a class
         * implementing both views must provide both signatures.
         */
        void successMarkArticleList(List<NewsletterAndNewsBean> mNewsletterAndNewsBeanList, int isLoad);

        void noData();
    }

    interface MarkArticlePresenter {

        void getMarkArticleList(Map<String, String> params, int isLoad);

    }
}
