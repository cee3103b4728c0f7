/*
 * Fetches the private-placement news list for the NewsView. The request map goes through
 * MapConversionJsonUtils to apiServer.getPrivatePlacementNews, and the call is registered with
 * addDisposable.
 */
package com.raltaren.laohucaijing.ui.home.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.home.bean.PrivatePlacementNewsBean;
import com.raltaren.laohucaijing.ui.home.contract.PrivatePlacementTwoPageContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class PrivatePlacementNewsPresenter extends BasePresenter<PrivatePlacementTwoPageContract.NewsView> implements PrivatePlacementTwoPageContract.NewsPresenter {

    @Override
    public void getPrivatePlacementNewsList(Map<String, String> map){
        addDisposable(apiServer.getPrivatePlacementNews(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<PrivatePlacementNewsBean>>(baseView,true) {
            @Override
            public void onSuccess(List<PrivatePlacementNewsBean> privatePlacementManagerBeans) {
                // A null or empty list leaves the view untouched, as does an error in onError
                // below, so the caller gets no separate empty-state signal.
                if (privatePlacementManagerBeans!=null&&privatePlacementManagerBeans.size()>0){
                    baseView.successPrivatePlacementNewsList(privatePlacementManagerBeans);
                }
            }
            @Override
            public void onError(String msg) { }
        });
    }

}
