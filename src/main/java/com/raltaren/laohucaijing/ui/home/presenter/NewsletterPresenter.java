/*
 * Each method sends one request through apiServer, registers it with addDisposable and a
 * BaseObserver, and maps the response onto one view callback. Most requests pass the caller's map
 * through MapConversionJsonUtils.getObject; hot search tags use getObjectNew on a read-only view
 * of the map. Several results are filtered before they reach the view: empty lists, false collect
 * results, and ads without images or with a nonzero status are not forwarded.
 */
package com.raltaren.laohucaijing.ui.home.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.bean.AdBean;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.home.contract.NewsletterContract;
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean;
import com.raltaren.laohucaijing.ui.media.bean.VoiceBean;
import com.raltaren.laohucaijing.ui.news.bean.NewsLetterReadCount;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NewsletterPresenter extends BasePresenter<NewsletterContract.View> implements NewsletterContract.Presenter {


    @Override
    public void getNewsletterList(Map<String, String> getMap, boolean hasLogin) {

        // The hasLogin flag is passed only to BaseObserver. An empty or null list produces no view
        // call, so nothing on the view changes from this request.
        addDisposable(apiServer.getNewsletterList(MapConversionJsonUtils.INSTANCE.getObject(getMap)), new BaseObserver<List<NewsletterAndNewsBean>>(baseView, hasLogin) {
            @Override
            public void onSuccess(List<NewsletterAndNewsBean> bean) {
                if (bean != null && bean.size() > 0) {
                    baseView.successNewsletterList(bean);
                }

            }

            @Override
            public void onError(String msg) {

            }
        });

    }

    @Override
    public void collectedFlushNew(Map<String, String> getMap, int position) {

        // Both collect variants share this shape: a true result reports the position back, while
        // false shows a retry toast and leaves the view unchanged.
        addDisposable(apiServer.collectedFlushNew(MapConversionJsonUtils.INSTANCE.getObject(getMap)), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean bean) {
                if (bean) {
                    baseView.collectedSuccess(position);
                } else {
                    ToastUtils.showShort("请重试");
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void cacheCollectedFlushNew(Map<String, String> getMap, int position) {
        // Same as collectedFlushNew, but it calls apiServer.cacheCollectedFlushNew and reports
        // through cacheCollectedSuccess.
        addDisposable(apiServer.cacheCollectedFlushNew(MapConversionJsonUtils.INSTANCE.getObject(getMap)), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean bean) {
                if (bean) {
                    baseView.cacheCollectedSuccess(position);
                } else {
                    ToastUtils.showShort("请重试");
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
    @Override
    public void flashnewsReadCount(Map<String, String> getMap, int position) {
        addDisposable(apiServer.flashnewsReadCount(MapConversionJsonUtils.INSTANCE.getObject(getMap)), new BaseObserver<NewsLetterReadCount>(baseView) {
            @Override
            public void onSuccess(NewsLetterReadCount bean) {
                // The count read from the response is paired with the caller's position so the
                // view can update the matching item.
                baseView.successFlashnewsReadCount(position,bean.getCount());
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getShareCompleteddAd(Map<String, String> getMap) {
        // Unlike every other request in this class, this observer is created without the view or a
        // flag.
        addDisposable(apiServer.showAd(MapConversionJsonUtils.INSTANCE.getObject(getMap)), new BaseObserver<AdBean>() {
            @Override
            public void onSuccess(AdBean bean) {

                // An ad is forwarded only when it exists, has a non-empty images value and has a
                // status of 0. For example, a status of 1 or an empty images string means the view
                // hears nothing.
                if (bean != null && !TextUtils.isEmpty(bean.getImages()) && bean.getStatus() == 0 ) {
                    baseView.successShareCompleteddAd(bean);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void hotSearchTag(Map<String, String> getMap) {

        // Collections.unmodifiableMap gives getObjectNew a read-only view of the map. Any attempt
        // there to change it throws UnsupportedOperationException instead of altering the caller's
        // map.
        addDisposable(apiServer.hotSearchNewsLettersTag(MapConversionJsonUtils.INSTANCE.getObjectNew(Collections.unmodifiableMap(getMap) )), new BaseObserver<List<String>>(baseView) {
            @Override
            public void onSuccess(List<String> bean) {
                baseView.dataHotSearchTag(bean);
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void postMediaSingle() {
        // No parameters are sent, and only the first entry of the returned list is used, cast to
        // MediaPlayerBean.
        addDisposable(apiServer.postMediaSingle(),  new BaseObserver<VoiceBean>(baseView) {
            @Override
            public void onSuccess(VoiceBean bean) {
                if(bean.getList() != null && bean.getList().size() > 0){
                    baseView.dataMediaBean((MediaPlayerBean) bean.getList().get(0));
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void shareCodeStatistics(Map<String, String> getMap) {
        // The raw BaseObserver yields a plain Object, which is logged and then sent to the view as
        // its toString text.
        addDisposable(apiServer.postShareIntegralstatistics(MapConversionJsonUtils.INSTANCE.getObject(getMap)), new BaseObserver() {
            @Override
            public void onSuccess(Object bean) {
                Log.d("shareCodeStatistics",bean.toString());
                baseView.successShareCodeStatistics(bean.toString());
            }

            @Override
            public void onError(String msg) {
                Log.d("shareCodeStatistics","error = "+msg);
                // On error the view still receives a value, the string 0, so
                // successShareCodeStatistics is reached on both paths.
                baseView.successShareCodeStatistics("0");
            }
        });
    }


}
