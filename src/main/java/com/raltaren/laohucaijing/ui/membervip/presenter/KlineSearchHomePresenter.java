/*
 * Requests hot-search data with no parameters and forwards the bean directly to the view, even
 * when it is null. A failed request leaves the view untouched.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.membervip.bean.HotSearchBean;
import com.raltaren.laohucaijing.ui.membervip.contract.KlineSearchHomeContract;

public class KlineSearchHomePresenter extends BasePresenter<KlineSearchHomeContract.View> implements KlineSearchHomeContract.Presenter {

    @Override
    public void getKlineSearchHome() {

        addDisposable(apiServer.getHotSearch(), new BaseObserver<HotSearchBean>(baseView, true) {
            @Override
            public void onSuccess(HotSearchBean jsonArray) {

                baseView.successMarketDetails(jsonArray);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
