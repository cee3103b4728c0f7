/*
 * Pairs twelve requests with view callbacks covering article details, recommendations, theme
 * details and following, collecting, ads and share statistics. getCollectedArticle,
 * cacheCollectArticle, themeAttention and reportArticle take string-to-object maps, while the rest
 * take string-to-string maps.
 */
package com.raltaren.laohucaijing.ui.details.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.bean.AdBean;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean;

import java.util.List;
import java.util.Map;

public interface NewsDetailsContract {

    interface View extends BaseView {

        void successNewsDetails(NewsletterAndNewsBean mNewsletterAndNewsBean);

        void successArticleRecommendList(List<NewsletterAndNewsBean> mNewsletterAndNewsBeanList);

        void noArticleRecommendList();

        void successThemeDetails(ColumnBean mColumnBean);

        void successCollectedArticle();

        void successCacheCollectArticle();

        /**
         * Takes a boolean add instead of a bean, so the single callback reports the resulting
         * follow state as a flag.
         */
        void successThemeAttention(boolean add);

        void noDataThemeDetails();

        void successRelatedAd(AdBean mAdBean);
        void successNewsDetailsButtomAd(AdBean mAdBean);
        void noNewsDetailsButtomAd();

        /**
         * Receives a plain String, although the parameter is named mAdBean.
         */
        void successShareCodeStatistics(String mAdBean);

        void successShareCompleteddAd(AdBean mAdBean);
    }

    interface Presenter {

        void getNewsDetails(Map<String, String> params);

        void getArticleRecommendList(Map<String, String> params);

        void getThemeDetails(Map<String, String> params);

        void getCollectedArticle(Map<String, Object> params);

        void cacheCollectArticle(Map<String, Object> params);

        void themeAttention(Map<String, Object> params);

        void getRelatedAd(Map<String, String> params);

        void getNewsDetailsButtomAd(Map<String, String> params);

        /**
         * Neither noticeAlreadyShown nor reportArticle has a matching callback on the view, so the
         * view hears nothing back from either through this contract.
         */
        void noticeAlreadyShown(Map<String, String> params);

        void reportArticle(Map<String, Object> params);

        void shareCodeStatistics(Map<String, String> params);

        void getShareCompleteddAd(Map<String, String> params);

    }
}
