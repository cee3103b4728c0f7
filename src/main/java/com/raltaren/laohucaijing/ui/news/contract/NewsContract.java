/*
 * Defines the callbacks of the news screen and the requests its presenter can make. Both
 * NewsPresenter and NewsPresenterNew implement the same Presenter. Each one fills a different
 * subset of the View callbacks.
 */
package com.raltaren.laohucaijing.ui.news.contract;

import com.raltaren.laohucaijing.base.BaseView;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.news.bean.NewsBean;
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner;

import java.util.List;
import java.util.Map;

public interface NewsContract {
    //新闻
    interface View extends BaseView {
        void successNewsBanners(List<XNewsBanner> listXNewsBannerBean);

        /**
         * Both presenters call this when the banner list is null or empty, and also when the
         * banner request fails.
         */
        void noNewsBanners();

        void getListsSuccess(List<NewsBean> listHotsPotBean);
        
        //首页新摘要和new
        void getListsSuccessNew(List<NewsletterAndNewsBean> listBeans);

        //研究报告
        void getResearchReportListSuccess(List<NewsletterAndNewsBean> listBeans);

        void noResearchReportList();
    }

    interface Presenter {
        void getNewsBanner(Map<String, Object> map);

        /**
         * Both presenters pass isShowProg unchanged into their BaseObserver.
         */
        void getNewsLists(Map<String, String> map, boolean isShowProg);
        void getResearchReportsLists(Map<String, String> map);
    }
}
