/*
 * Drives a market overview screen with four kinds of request: the index summary, a plate list, a
 * ranking list and a sales-department title time. getPlateList and getRankingList share the
 * private getObservable switch, so the same type number can feed either section. They differ only
 * in which view callbacks they call, and the ranking call also passes the type back. When index,
 * plate or ranking loads come back empty or fail, each falls back to its own noData callback, so
 * each section shows its empty state independently.
 */
package com.raltaren.laohucaijing.ui.home.presenter;

import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.home.bean.SSEIndexBean;
import com.raltaren.laohucaijing.ui.home.bean.SalesDepartmentTitleTimeBean;
import com.raltaren.laohucaijing.ui.home.contract.SSEContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SSEPresenter extends BasePresenter<SSEContract.View> implements SSEContract.Presenter {

    @Override
    public void getIndex() {
        // Unlike the other presenters here, these observers are built with baseView alone, without
        // the extra true argument.
        addDisposable(apiServer.getSSEIndex(),new BaseObserver<SSEIndexBean>(baseView) {
            @Override
            public void onSuccess(SSEIndexBean sseIndexBeans) {
                // A null body and an error both end in noDataIndexList, so the view has a single
                // empty-state path for the index.
                if (sseIndexBeans!=null){
                    baseView.successIndexList(sseIndexBeans);
                }else {
                    baseView.noDataIndexList();
                }
            }
            @Override
            public void onError(String msg) {
                baseView.noDataIndexList();
            }
        });
    }

    //sort type = 0概念板块 1热门行业 2地域板块 3涨幅榜 4振幅榜 5换手率榜 6量比榜
    private Observable<?> getObservable(Map<String, String> map, int type){
        // This uses the same type-to-endpoint mapping as the other list presenters, and a type
        // outside 0 to 6 returns null.
        switch (type){
            case 0:
                return apiServer.getGaiNian(MapConversionJsonUtils.INSTANCE.getObject(map));

            case 1:
                return apiServer.getPopularIndustry(MapConversionJsonUtils.INSTANCE.getObject(map));

            case 2:
                return apiServer.getArea(MapConversionJsonUtils.INSTANCE.getObject(map));

            case 3:
                return apiServer.getRisingList(MapConversionJsonUtils.INSTANCE.getObject(map));

            case 4:
                return apiServer.getAmplitudeList(MapConversionJsonUtils.INSTANCE.getObject(map));

            case 5:
                return apiServer.getHandTurnoverRate(MapConversionJsonUtils.INSTANCE.getObject(map));

            case 6:
                return apiServer.getTurnoverRate(MapConversionJsonUtils.INSTANCE.getObject(map));

        }
        return null;
    }


    @Override
    public void getPlateList(Map<String, String> map, int type) {
        addDisposable(getObservable(map,type), new BaseObserver<List<List<String>>>(baseView) {
            @Override
            public void onSuccess(List<List<String>> listList) {
                if (listList!=null&&listList.size()>0){
                    baseView.successPlateList(listList,map.get("sort"));
                }else{
                    baseView.noDataPlateList();
                }
            }
            @Override
            public void onError(String msg) {
                baseView.noDataPlateList();
            }
        });
    }

    @Override
    public void getRankingList(Map<String, String> map, int type) {
        addDisposable(getObservable(map,type), new BaseObserver<List<List<String>>>(baseView) {
            @Override
            public void onError(String msg) {
                baseView.noDataRankingList();
            }

            @Override
            public void onSuccess(List<List<String>> listList) {
                if (listList!=null&&listList.size()>0){
                    // The type is forwarded so the view can tell which ranking the rows belong to;
                    // for example, 3 is the one getObservable sends to getRisingList.
                    baseView.successRankingList(listList,type,map.get("sort"));
                }else {
                    baseView.noDataRankingList();
                }
            }
        });
    }

    @Override
    public void getSalesDepartmentTitleTime() {
        addDisposable(apiServer.getSalesDepartmentTitleTime(), new BaseObserver<SalesDepartmentTitleTimeBean>(baseView) {
            @Override
            public void onError(String msg) {
                // A failed load shows a short toast asking the user to tap again, instead of
                // calling back into the view.
                ToastUtils.showShort("获取资源失败,请再次点击");
            }
            @Override
            public void onSuccess(SalesDepartmentTitleTimeBean bean) {
                // A null bean is ignored and the view gets no callback.
                if (bean!=null){
                    baseView.successSalesDepartmentTitleTime(bean);
                }
            }
        });
    }
}
