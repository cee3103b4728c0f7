/*
 * Fetches the detail list for an active business department and passes it to the contract's view.
 * The request map is converted by MapConversionJsonUtils and sent through apiServer. The resulting
 * stream is registered with addDisposable together with a BaseObserver bound to baseView.
 */
package com.raltaren.laohucaijing.ui.details.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.details.bean.ActiveBusinessDepartmentDetailsBean;
import com.raltaren.laohucaijing.ui.details.contract.ActiveBusinessDepartmentDetailsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class ActiveBusinessDepartmentDetailsPresenter extends BasePresenter<ActiveBusinessDepartmentDetailsContract.View> implements ActiveBusinessDepartmentDetailsContract.Presenter {

    @Override
    public void getActiveBusinessDepartmentDetails(Map<String, String> hashMap) {
        addDisposable(apiServer.getActiveBusinessDepartmentDetails(MapConversionJsonUtils.INSTANCE.getObject(hashMap)), new BaseObserver<List<ActiveBusinessDepartmentDetailsBean>>(baseView,true) {
            @Override
            public void onSuccess(List<ActiveBusinessDepartmentDetailsBean> results) {
                // Only a non-null, non-empty list reaches the view. A null or empty result, and
                // any error, leave the view untouched, so the screen keeps whatever it showed
                // before.
                if (results != null && results.size() > 0) {
                    baseView.successActiveBusinessDepartmentDetails(results);
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }
}
