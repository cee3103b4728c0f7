/*
 * Fetches hot-spot data through apiServer, wrapping each request in a BaseObserver registered with
 * addDisposable. Each method maps the outcome to at most one view callback. A non-empty list, or a
 * non-empty url, goes to the matching success method. Empty or failed news and banner requests go
 * to the no-data callbacks, while failed company and H5 requests only show a toast. Parameter maps
 * are converted by MapConversionJsonUtils before being passed to the request.
 */
package com.raltaren.laohucaijing.ui.main.presenter;

import android.text.TextUtils;

import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.main.bean.HotSpotNewsBean;
import com.raltaren.laohucaijing.ui.main.bean.HotsPotCompanyBean;
import com.raltaren.laohucaijing.ui.main.contract.SearchASearchHotSpotContract;
import com.raltaren.laohucaijing.ui.news.bean.XNewsBanner;
import com.raltaren.laohucaijing.ui.search.bean.H5Url;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class SearchASearchHotSpotPresenter extends BasePresenter<SearchASearchHotSpotContract.View> implements SearchASearchHotSpotContract.Presenter {
    public SearchASearchHotSpotPresenter() {
    }

    @Override
    public void getHotSpotNewsList() {
        addDisposable(apiServer.getHotSpotNewsList(), new BaseObserver<List<HotSpotNewsBean>>(baseView) {
            @Override
            public void onSuccess(List<HotSpotNewsBean> hotSpotNewsBeans) {
                // Null and empty are both treated as no data, so successHotSpotNewsList never
                // receives an empty list.
                if (hotSpotNewsBeans != null && hotSpotNewsBeans.size() > 0) {
                    ((SearchASearchHotSpotContract.View) baseView).successHotSpotNewsList(hotSpotNewsBeans);

                } else {
                    baseView.noHotSpotNewsList();
                }
            }

            @Override
            public void onError(String msg) {
                // A failure is reported the same way as an empty result, so the view cannot tell
                // the two apart.
                baseView.noHotSpotNewsList();
            }
        });
    }


    @Override
    public void getHotSpotCompanyList(boolean isRefresh) {
        addDisposable(apiServer.getHotsPotCompanyRank(), new BaseObserver<List<HotsPotCompanyBean>>(baseView, false) {
            @Override
            public void onSuccess(List<HotsPotCompanyBean> hotSpotCompanyList) {
                // An empty or null ranking triggers no callback at all, so the bottom view keeps
                // whatever it showed before.
                if (hotSpotCompanyList != null && hotSpotCompanyList.size() > 0) {
                    ((SearchASearchHotSpotContract.View) baseView).successHotSpotCompanyList(hotSpotCompanyList);

                }

            }

            @Override
            public void onError(String msg) {
                // On failure the view gets no callback; the message is only shown as a short
                // toast.
                ToastUtils.showShort(msg);
            }
        });
    }


    @Override
    public void getH5url(Map<String, String> params, String title) {
        addDisposable(apiServer.geth5Detail(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<H5Url>(baseView, true) {
            @Override
            public void onSuccess(H5Url h5Url) {
                if (h5Url != null) {
                    // A missing or empty url is dropped silently, so successH5Url only ever sees a
                    // non-empty url.
                    if (!TextUtils.isEmpty(h5Url.getUrl())) {
                        baseView.successH5Url(h5Url.getUrl(), title);
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void getHotsPotBanner(Map<String, String> params) {
        addDisposable(apiServer.getHotsPotBanner(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<XNewsBanner>>(baseView) {
            @Override
            public void onSuccess(List<XNewsBanner> newsBanners) {
                // Same rule as for news: only a non-empty banner list reaches
                // successHotsPotBanner.
                if (newsBanners != null && newsBanners.size() > 0) {
                    ((SearchASearchHotSpotContract.View) baseView).successHotsPotBanner(newsBanners);
                } else {
                    baseView.noHotsPotBanner();
                }
            }

            @Override
            public void onError(String msg) {
                // A banner failure reaches the view as noHotsPotBanner, exactly like an empty
                // list.
                baseView.noHotsPotBanner();
            }
        });
    }

    @Override
    public void uploadCompanyOnClickNum(Map<String, String> params) {
    }


}
