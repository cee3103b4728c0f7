/*
 * Loads the banners and the plain news list for the news screen. Each request converts its
 * parameter map, calls the API, and registers the subscription through addDisposable. The observer
 * then routes the result to a View callback. Banners arrive as an Object-valued map converted with
 * getObjectNew. The list uses a String map converted with getObject.
 */
package com.raltaren.laohucaijing.ui.news.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.news.bean.NewsBean;
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner;
import com.raltaren.laohucaijing.ui.news.contract.NewsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

/**
 * 新闻
 */
public class NewsPresenter extends BasePresenter<NewsContract.View> implements NewsContract.Presenter {

    @Override
    public void getNewsBanner(Map<String, Object> map) {
        addDisposable(apiServer.getHotsPotBanner(MapConversionJsonUtils.INSTANCE.getObjectNew(map)), new BaseObserver<List<XNewsBanner>>(baseView) {
            @Override
            public void onSuccess(List<XNewsBanner> listBean) {
                // Every banner outcome ends in exactly one callback: a non-empty list goes to
                // successNewsBanners, while null, empty or an error goes to noNewsBanners.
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
        addDisposable(apiServer.getNewsList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<NewsBean>>(baseView,isShowProg,true) {
            @Override
            public void onSuccess(List<NewsBean> listBean) {

                // Unlike the banners, the list is passed on unchecked, so the view must handle
                // null and empty results itself.
                baseView.getListsSuccess(listBean);
            }

            @Override
            public void onError(String msg) {
                // The failure message is forwarded unchanged to the view's showError.
                baseView.showError(msg);
            }
        });
    }

    @Override
    public void getResearchReportsLists(Map<String, String> map) {

    }
}
