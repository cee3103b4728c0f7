/*
 * Fetches the same character-news list as the related-articles request on the details screen, but
 * reports only non-empty results, through successHotsPotNewsList. The parameter map goes through
 * MapConversionJsonUtils.INSTANCE.getObject, and the call is registered with addDisposable using
 * the one-argument BaseObserver.
 */
package com.raltaren.laohucaijing.ui.hotspot.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.hotspot.contract.HotsPotCharacterDetailsRelatedNewsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

/**
 * 热点人物详情相关文章
 */
public class HotsPotCharacterDetailsRelatedNewsPresenter extends BasePresenter<HotsPotCharacterDetailsRelatedNewsContract.View> implements HotsPotCharacterDetailsRelatedNewsContract.Presenter {

    @Override
    public void getHotsPotNewsList(Map<String, String> params) {
        addDisposable(apiServer.getCharacterNews(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<NewsletterAndNewsBean>>(baseView) {

            @Override
            public void onSuccess(List<NewsletterAndNewsBean> bean) {
                // A null or zero-length list produces no view call, so the view keeps whatever it
                // already shows.
                if (bean != null && bean.size() > 0) {
                    baseView.successHotsPotNewsList(bean);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
