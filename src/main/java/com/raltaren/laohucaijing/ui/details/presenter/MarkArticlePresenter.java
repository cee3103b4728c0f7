/*
 * Loads the articles attached to a mark and shows them through MarkArticleView, or signals that
 * there is nothing to show. MapConversionJsonUtils converts the request map for apiServer, and the
 * subscription is registered with addDisposable.
 */
package com.raltaren.laohucaijing.ui.details.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.details.contract.MarkDetailsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class MarkArticlePresenter extends BasePresenter<MarkDetailsContract.MarkArticleView> implements MarkDetailsContract.MarkArticlePresenter {


    @Override
    public void getMarkArticleList(Map<String, String> hashMap) {
        addDisposable(apiServer.getMarkDetailsArticleList(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<List<NewsletterAndNewsBean>>(baseView,true) {
            @Override
            public void onSuccess(List<NewsletterAndNewsBean> results) {
                // An empty or null list and a failed request both reach noData, so the view has
                // one empty-state path for either cause.
                if (results != null && results.size() > 0) {
                    baseView.successMarkArticleList(results);
                } else {
                    baseView.noData();
                }
            }

            @Override
            public void onError(String msg) {
                baseView.noData();
            }
        });
    }
}
