/*
 * Requests the transaction list and forwards its items to the view. Only a non-null bean with a
 * non-null, non-empty list reaches successNewsTransaction50List. An empty result and a failed
 * request both leave the view without a callback from this presenter, so it keeps what it showed
 * before.
 */
package com.raltaren.laohucaijing.ui.kline.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.kline.bean.MinuteChartNewsTransaction50Bean;
import com.raltaren.laohucaijing.ui.kline.contract.MinuteChartNewsTransaction50Conrtact;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

public class MinuteChartNewsTransaction50ConrtactPresenter extends BasePresenter<MinuteChartNewsTransaction50Conrtact.View> implements MinuteChartNewsTransaction50Conrtact.Presenter {


    @Override
    public void getNewsTransaction50List(Map<String, String> param) {
        addDisposable(apiServer.getNewsTransaction50List(MapConversionJsonUtils.INSTANCE.getObject(param)), new BaseObserver<MinuteChartNewsTransaction50Bean>(baseView, true) {

            // Errors end here without reaching the view.
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(MinuteChartNewsTransaction50Bean minuteChartNewsTransaction50Bean) {
                // Each check guards the next: getList is read only after the bean is known to be
                // non-null, and size is read only after the list is.
                if (minuteChartNewsTransaction50Bean != null && minuteChartNewsTransaction50Bean.getList() != null && minuteChartNewsTransaction50Bean.getList().size() > 0) {
                    baseView.successNewsTransaction50List(minuteChartNewsTransaction50Bean.getList());
                }

            }
        });
    }


}
