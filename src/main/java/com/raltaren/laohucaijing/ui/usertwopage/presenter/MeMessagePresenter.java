/*
 * Fetches the user's system messages, with the map turned into JSON, and sends the view either the
 * list or a no-data signal. isShow is handed straight to BaseObserver, so the caller chooses that
 * setting on each call.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.usertwopage.bean.MeSystemMessageBean;
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeMessageContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class MeMessagePresenter extends BasePresenter<MeMessageContract.View> implements MeMessageContract.Presenter {

    @Override
    public void getMessageList(Map<String, String> params, boolean isShow) {
        addDisposable(apiServer.getMeMessageList(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<List<MeSystemMessageBean>>(baseView, isShow) {
            @Override
            public void onSuccess(List<MeSystemMessageBean> response) {
                // Null and empty both count as no data: a reply of zero items calls noDataMessage,
                // while one or more items call successMessage.
                if (response != null && response.size()>0)
                baseView.successMessage(response);
                else baseView.noDataMessage();
            }

            // On error neither callback runs, so the view keeps what it already showed.
            @Override
            public void onError(String msg) {

            }
        });
    }
}
