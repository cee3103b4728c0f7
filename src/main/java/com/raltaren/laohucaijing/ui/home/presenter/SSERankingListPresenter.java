/*
 * Loads pages of a ranking or board list, choosing the endpoint from the numeric type through
 * getObservable and registering the request with addDisposable. Rows arrive as lists of strings
 * and go to the view together with the sort key from the request map. Empty and failed loads are
 * reported only for the first page, so a later page that returns nothing leaves the rows already
 * shown in place.
 */
package com.raltaren.laohucaijing.ui.home.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.home.contract.SSERankingListContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SSERankingListPresenter extends BasePresenter<SSERankingListContract.View> implements SSERankingListContract.Presenter{
    //type = 0概念板块 1热门行业 2地域板块 3涨幅榜 4振幅榜 5换手率榜 6量比榜
    private Observable<?> getObservable(Map<String, String> map, int type) {
        // This uses the same mapping as the other list presenters, and any other type returns
        // null.
        switch (type) {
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
    public void getRankingList(Map<String, String> map, int type) {
        addDisposable(getObservable(map,type), new BaseObserver<List<List<String>>>(baseView, true) {
            @Override
            public void onSuccess(List<List<String>> listList) {
                if (listList != null && listList.size() > 0) {
                    baseView.successRankingList(listList,map.get("sort"));
                } else if (map.get("pageIndex").equals("0")) {
                    baseView.noDataRankingList(map.get("sort"));
                }
            }
            @Override
            public void onError(String msg) {
                if (map.get("pageIndex").equals("0")) {
                    baseView.noDataRankingList(map.get("sort"));
                }
            }
        });
    }
}
