/*
 * Serves the same NewsContract as NewsPresenter but uses the newer endpoints. Banner handling is
 * identical. The news list comes from getNewsListNew as NewsletterAndNewsBean items and is
 * delivered to getListsSuccessNew rather than getListsSuccess. Research reports come from
 * getNewsletterList and go to getResearchReportListSuccess. Each request is registered through
 * addDisposable from the base presenter.
 */
package com.raltaren.laohucaijing.ui.news.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner;
import com.raltaren.laohucaijing.ui.news.contract.NewsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

/**
 * 新闻
 */
public class NewsPresenterNew extends BasePresenter<NewsContract.View> implements NewsContract.Presenter {

    @Override
    public void getNewsBanner(Map<String, Object> map) {
        addDisposable(apiServer.getHotsPotBanner(MapConversionJsonUtils.INSTANCE.getObjectNew(map)), new BaseObserver<List<XNewsBanner>>(baseView) {
            @Override
            public void onSuccess(List<XNewsBanner> listBean) {
                // A non-empty list goes to successNewsBanners. A null list, an empty one or an
                // error all go to noNewsBanners.
                if (listBean != null && listBean.size()>0){
                    baseView.successNewsBanners(listBean);
                }else baseView.noNewsBanners();
            }

            @Override
            public void onError(String msg) {
                baseView.noNewsBanners();
            }
        });
    }

    @Override
    public void getNewsLists(Map<String, String> map, boolean isShowProg) {
        addDisposable(apiServer.getNewsListNew(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<NewsletterAndNewsBean>>(baseView,isShowProg,true) {
            @Override
            public void onSuccess(List<NewsletterAndNewsBean> listBeans) {
                // The list reaches the view without a null or empty check. Errors go to showError.
                baseView.getListsSuccessNew(listBeans);
            }

            @Override
            public void onError(String msg) {
                baseView.showError(msg);
            }
        });
    }

    @Override
    public void getResearchReportsLists(Map<String, String> map) {
        // This observer is built with the view alone, without the progress and extra flags used by
        // the news list observer.
        addDisposable(apiServer.getNewsletterList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<NewsletterAndNewsBean>>(baseView) {

            @Override
            public void onSuccess(List<NewsletterAndNewsBean> listBeans) {
                // A null or empty list is delivered as-is. Because onError does nothing, a failed
                // request produces no view callback at all.
                baseView.getResearchReportListSuccess(listBeans);
            }
            @Override
            public void onError(String msg) {

            }
        });
    }
}
