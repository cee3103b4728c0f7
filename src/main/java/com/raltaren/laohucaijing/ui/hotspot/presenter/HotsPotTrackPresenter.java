/*
 * Serves a market-tracking screen with two independent requests: one for a list of NewsBean
 * entries and one for the H5 page address of a single item. Both convert their parameter map with
 * MapConversionJsonUtils.INSTANCE.getObject and register through addDisposable. Each calls the
 * view only when the response carries usable content.
 */
package com.raltaren.laohucaijing.ui.hotspot.presenter;

import android.text.TextUtils;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.hotspot.contract.HotsPotTrackContract;
import com.raltaren.laohucaijing.ui.news.bean.NewsBean;
import com.raltaren.laohucaijing.ui.search.bean.H5Url;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

/**
 * 行情追踪
 */
public class HotsPotTrackPresenter extends BasePresenter<HotsPotTrackContract.View> implements HotsPotTrackContract.Presenter {
    @Override
    public void getHotsPotTracks(Map<String, String> params) {
        addDisposable(apiServer.getHotSpotTrackList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<NewsBean>>(baseView, true) {

            @Override
            public void onSuccess(List<NewsBean> bean) {
                // Only a list with at least one entry is forwarded; a null or empty list gives no
                // callback.
                if (bean != null && bean.size() > 0) {
                    baseView.successHotsPotTracks(bean);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getH5url(Map<String, String> params, String id) {
        addDisposable(apiServer.geth5Detail(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<H5Url>(baseView, true) {

            @Override
            public void onSuccess(H5Url data) {
                // TextUtils.isEmpty treats both null and "" as empty, so a response without a URL
                // produces no callback.
                if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                    baseView.successH5Url(data.getUrl(), id);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
