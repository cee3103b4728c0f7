/*
 * Loads one page of market board or ranking rows for a list screen. getObservable picks the
 * apiServer endpoint from the numeric type, and getSSEPlateLists registers it with addDisposable.
 * Rows reach the view as a list of string lists. Both empty data and errors are reported to the
 * view through noData.
 */
package com.raltaren.laohucaijing.ui.home.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.home.contract.SSEPlateListContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SSEPlateListPresenter extends BasePresenter<SSEPlateListContract.View> implements SSEPlateListContract.Presenter {
    //type = 0概念板块 1热门行业 2地域板块 3涨幅榜 4振幅榜 5换手率榜 6量比榜
    private Observable<?> getObservable(Map<String, String> map, int type) {
        // Every case converts the same map, so the request parameters stay the same and only the
        // endpoint changes; for example, type 3 sends the map to getRisingList.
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
        // Types outside 0 to 6 fall through to here and yield null instead of a request.
        return null;
    }


    @Override
    public void getSSEPlateLists(Map<String, String> map, int type) {
        addDisposable(getObservable(map,type), new BaseObserver<List<List<String>>>(baseView, true) {
            @Override
            public void onSuccess(List<List<String>> listList) {
                if (listList != null && listList.size() > 0) {
                    // The sort value from the request map is echoed back, so the view knows which
                    // ordering the rows were fetched in.
                    baseView.successSSEPlateLists(listList,map.get("sort"));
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
