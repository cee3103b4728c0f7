/*
 * Backs the news details screen with a set of independent server calls: the article itself,
 * recommended articles, topic details and following, collecting and reporting the article, share
 * statistics, an ad notice and three ad slots. Each method converts its map with
 * MapConversionJsonUtils, using getObject for String maps and getObjectNew for Object maps. It
 * then calls one apiServer endpoint and registers the stream with addDisposable alongside a
 * BaseObserver. Results flow back only through baseView callbacks, and the presenter keeps no
 * state of its own between calls.
 */
package com.raltaren.laohucaijing.ui.details.presenter;

import android.text.TextUtils;
import android.util.Log;

import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.bean.AdBean;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.details.contract.NewsDetailsContract;
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

/**
 * Description: 《新闻详情》界面Presenter
 */

public class NewsDetailsPresenter extends BasePresenter<NewsDetailsContract.View> implements NewsDetailsContract.Presenter {

    @Override
    public void cacheCollectArticle(Map<String, Object> jsonObject) {
        addDisposable(apiServer.cacheCollectArticle(MapConversionJsonUtils.INSTANCE.getObjectNew(jsonObject)), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean results) {
                // Only a true response confirms the collect action to the view; false or an error
                // produce no callback.
                if (results) {
                    baseView.successCacheCollectArticle();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void getArticleRecommendList(Map<String, String> jsonObject) {
        addDisposable(apiServer.getArticleRecommendLists(MapConversionJsonUtils.INSTANCE.getObject(jsonObject)), new BaseObserver<List<NewsletterAndNewsBean>>(baseView) {
            @Override
            public void onError(String msg) {
                baseView.noArticleRecommendList();
            }

            @Override
            public void onSuccess(List<NewsletterAndNewsBean> results) {
                // A non-empty list goes to successArticleRecommendList. A null body, an empty list
                // or a failed call all lead to noArticleRecommendList, so the view always receives
                // one of the two callbacks.
                if (results != null && results.size()>0){
                    baseView.successArticleRecommendList(results);
                }else{
                    baseView.noArticleRecommendList();
                }

            }
        });
    }

    @Override
    public void getCollectedArticle(Map<String, Object> jsonObject) {
        addDisposable(apiServer.getCollectedArticle(MapConversionJsonUtils.INSTANCE.getObjectNew(jsonObject)), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean results) {
                // Same true-only rule as cacheCollectArticle, but this request reports through
                // successCollectedArticle.
                if (results) {
                    baseView.successCollectedArticle();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void getNewsDetails(Map<String, String> hashMap) {
        addDisposable(apiServer.getNewsDetails(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<NewsletterAndNewsBean>(baseView) {
            @Override
            public void onSuccess(NewsletterAndNewsBean results) {
                if (results != null) {
                    // The view is updated before the bean is logged under the getNewsDetails_tag
                    // tag; a null bean skips both.
                    baseView.successNewsDetails(results);
                    Log.d("getNewsDetails_tag",results.toString());
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getNewsDetailsButtomAd(Map<String, String> hashMap) {
        addDisposable(apiServer.showAd(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<AdBean>(baseView) {
            @Override
            public void onError(String msg) {
                baseView.noNewsDetailsButtomAd();
            }

            @Override
            public void onSuccess(AdBean results) {
                // The bottom ad is shown only when its status is 0. A status of 1, a null bean or
                // an error, for example, all take the noNewsDetailsButtomAd path.
                if (results != null && results.getStatus() == 0){

                    baseView.successNewsDetailsButtomAd(results);
                }else{
                    baseView.noNewsDetailsButtomAd();

                }

            }
        });
    }

    @Override
    public void getRelatedAd(Map<String, String> hashMap) {
        addDisposable(apiServer.showAd(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<AdBean>(baseView) {
            @Override
            public void onSuccess(AdBean results) {
                // This check is stricter than the bottom-ad one: the ad must also have a non-empty
                // images string. A status-0 ad with no images is dropped silently, with no
                // negative callback.
                if (results != null && !TextUtils.isEmpty(results.getImages())&& results.getStatus()==0){
                    baseView.successRelatedAd(results);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void getShareCompleteddAd(Map<String, String> hashMap) {
        addDisposable(apiServer.showAd(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<AdBean>(baseView) {
            @Override
            public void onSuccess(AdBean results) {
                // Uses the same showAd endpoint and the same status-0-plus-images test as
                // getRelatedAd. This slot is told apart only by the parameters the caller puts in
                // the map.
                if (results != null && !TextUtils.isEmpty(results.getImages())&& results.getStatus()==0){
                    baseView.successShareCompleteddAd(results);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    @Override
    public void getThemeDetails(Map<String, String> map) {
        addDisposable(apiServer.themeDetails(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<ColumnBean>(baseView) {
            @Override
            public void onError(String msg) {
                baseView.noDataThemeDetails();
            }

            @Override
            public void onSuccess(ColumnBean results) {
                // A non-null ColumnBean goes to successThemeDetails; a null body or an error both
                // end in noDataThemeDetails.
                if (results != null){
                    baseView.successThemeDetails(results);
                }else{
                    baseView.noDataThemeDetails();
                }

            }
        });
    }

    @Override
    public void noticeAlreadyShown(Map<String, String> hashMap) {
        // The observer is built without baseView and both callbacks are empty, so the view learns
        // nothing of this request's outcome.
        addDisposable(apiServer.clickAdver(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<String>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(String results) {

            }
        });
    }

    @Override
    public void reportArticle(Map<String, Object> jsonObject) {
        addDisposable(apiServer.reportArticle(MapConversionJsonUtils.INSTANCE.getObjectNew(jsonObject)), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(String results) {
                // On success a short toast is shown directly from the presenter, bypassing the
                // view contract; failures show nothing.
                ToastUtils.showShort("举报成功");
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void shareCodeStatistics(Map<String, String> hashMap) {
        addDisposable(apiServer.postShareIntegralstatistics(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<Object>() {
            @Override
            public void onError(String msg) {
                // A failed request is reported as the string "0" through the success callback, so
                // the view receives a value in every case. On success, the response's toString()
                // is logged and then passed on.
                baseView.successShareCodeStatistics("0");
            }

            @Override
            public void onSuccess(Object results) {
                Log.d("shareCodeStatistics",results.toString());
                baseView.successShareCodeStatistics(results.toString());
            }
        });
    }

    @Override
    public void themeAttention(Map<String, Object> jsonObject) {
        addDisposable(apiServer.themeConcern(MapConversionJsonUtils.INSTANCE.getObjectNew(jsonObject)), new BaseObserver<Boolean>(baseView) {
            @Override
            public void onSuccess(Boolean results) {
                // Only a true reply is forwarded, and then as the literal true rather than as the
                // response value.
                if (results){
                    baseView.successThemeAttention(true);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
