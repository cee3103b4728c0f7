/*
 * Requests the first-coverage report list and hands it to the view. The parameter map is converted
 * into a request body, and the call is registered through addDisposable from the base presenter.
 * Its observer is built with the view and the flag true.
 */
package com.raltaren.laohucaijing.ui.news.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.news.bean.ResearchReportItemBean;
import com.raltaren.laohucaijing.ui.news.contract.FirstCoverageContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class FirstCoveragePresenter extends BasePresenter<FirstCoverageContract.View> implements FirstCoverageContract.Presenter {


    @Override
    public void getFirstCoverageList(Map<String, String> map) {
        addDisposable(apiServer.getFirstCoverageList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<ResearchReportItemBean>>(baseView,true) {
            @Override
            public void onSuccess(List<ResearchReportItemBean> listBean) {
                // A null or empty result triggers no view callback, and onError is empty too. In
                // both cases the view keeps whatever it already shows.
                if (listBean != null && listBean.size()>0){
                    baseView.successFirstCoverageList(listBean);
                }

            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
