/*
 * Runs a stock search from a parameter map and reports either the matches or a single "no results"
 * signal to the view.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean;
import com.raltaren.laohucaijing.ui.membervip.contract.SearchOptionalContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class SearchOptionalPresenter extends BasePresenter<SearchOptionalContract.View> implements SearchOptionalContract.Presenter {
    @Override
    public void searchStockList(Map<String, String> map) {
        addDisposable(apiServer.getSearchStockList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<StockRelationChartBean>>(baseView, true) {

            @Override
            public void onSuccess(List<StockRelationChartBean> articleDetailsBean) {

                // An empty list, a null list and a failed request all lead to noSearchStockList,
                // so the view has one path for "nothing to show".
                if (articleDetailsBean != null && articleDetailsBean.size() > 0) {
                    baseView.successSearchStockList(articleDetailsBean);
                } else {
                    baseView.noSearchStockList();
                }

            }

            @Override
            public void onError(String msg) {
                baseView.noSearchStockList();
            }
        });
    }
}
