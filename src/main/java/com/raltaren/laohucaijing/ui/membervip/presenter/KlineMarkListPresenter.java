/*
 * Loads the articles linked to a K-line mark and reports either the list or an empty state to the
 * view.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.details.contract.KlineMarkDetailsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

/**
 * K线 关联文章列表
 */
public class KlineMarkListPresenter extends BasePresenter<KlineMarkDetailsContract.MarkArticleView> implements KlineMarkDetailsContract.MarkArticlePresenter {
    @Override
    public void getMarkArticleList(Map<String, String> map, int page) {
        // The page number is not sent by this method; it is handed back unchanged with the list so
        // the view can tell which page arrived. A null list, an empty list and a failed request
        // all lead to noData().
        addDisposable(apiServer.getMarkDetailsNewsletterList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<NewsletterAndNewsBean>>(baseView, true) {
            @Override
            public void onSuccess(List<NewsletterAndNewsBean> articleDetailsBean) {

                if (articleDetailsBean != null && articleDetailsBean.size() > 0) {
                    baseView.successMarkArticleList(articleDetailsBean, page);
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
