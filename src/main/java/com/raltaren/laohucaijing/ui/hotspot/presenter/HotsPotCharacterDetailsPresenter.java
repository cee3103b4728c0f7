/*
 * Requests a hot-spot person's details and that person's related articles, and forwards each
 * parsed response to the bound view. Each method converts its parameter map with
 * MapConversionJsonUtils.INSTANCE.getObject, then passes the resulting api call and a BaseObserver
 * to addDisposable. The observer's callbacks are the only way results reach baseView. The two
 * requests share no state here, so they can be made in either order.
 */
package com.raltaren.laohucaijing.ui.hotspot.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.hotspot.bean.HotsPotCharacterDetailsBean;
import com.raltaren.laohucaijing.ui.hotspot.contract.HotsPotCharacterDetailsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

/**
 * 热点人物详情
 */
public class HotsPotCharacterDetailsPresenter extends BasePresenter<HotsPotCharacterDetailsContract.View> implements HotsPotCharacterDetailsContract.Presenter {
    @Override
    public void getHotsPotCharacterDetails(Map<String, String> params) {
        // The details request uses the two-argument BaseObserver with true and, unlike the other
        // methods in this package, hands the bean to the view without a null check.
        addDisposable(apiServer.getHotsPotCharacterDetails(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<HotsPotCharacterDetailsBean>(baseView, true) {

            @Override
            public void onSuccess(HotsPotCharacterDetailsBean bean) {
                baseView.successHotsPotCharacterDetails(bean);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getCharacterRelatedArticles(Map<String, String> params) {
        addDisposable(apiServer.getCharacterNews(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<NewsletterAndNewsBean>>(baseView) {

            @Override
            public void onSuccess(List<NewsletterAndNewsBean> bean) {
                // A null or empty list and a failed request both end in noHotsPotNewsList, so the
                // view sees one empty state; a list with at least one item goes to
                // successCharacterRelatedArticlesList.
                if (bean != null && bean.size() > 0) {
                    baseView.successCharacterRelatedArticlesList(bean);
                } else {
                    baseView.noHotsPotNewsList();
                }
            }

            @Override
            public void onError(String msg) {
                baseView.noHotsPotNewsList();
            }
        });

    }

}
