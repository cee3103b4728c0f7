/*
 * Loads the newsletters attached to a mark for MarkNewsletterView. It converts the request map
 * with MapConversionJsonUtils and registers the subscription with addDisposable.
 */
package com.raltaren.laohucaijing.ui.details.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.details.contract.MarkDetailsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class MarkNewsletterPresenter extends BasePresenter<MarkDetailsContract.MarkNewsletterView> implements MarkDetailsContract.MarkNewsletterPresenter {


    @Override
    public void getMarkNewsletterList(Map<String, String> hashMap) {
        addDisposable(apiServer.getMarkDetailsNewsletterList(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<List<NewsletterAndNewsBean>>(baseView,true) {
            @Override
            public void onSuccess(List<NewsletterAndNewsBean> results) {
                // Results are delivered through successMarkArticleList, the same view callback
                // name the article presenter uses. An empty list, a null body or an error produce
                // no callback, so the view keeps its current content.
                if (results != null && results.size() > 0) {
                    baseView.successMarkArticleList(results);
                }

            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
