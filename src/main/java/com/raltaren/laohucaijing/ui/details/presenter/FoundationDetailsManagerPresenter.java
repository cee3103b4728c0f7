/*
 * Fetches the managers of a fund as a list of PeopleSearchBean and reports either the list or an
 * empty state to FoundationDetailsManagerView. The request map is converted by
 * MapConversionJsonUtils before the apiServer call, and addDisposable keeps the subscription.
 */
package com.raltaren.laohucaijing.ui.details.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.details.contract.FoundationDetailsContract;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class FoundationDetailsManagerPresenter extends BasePresenter<FoundationDetailsContract.FoundationDetailsManagerView> implements FoundationDetailsContract.FoundationDetailsManagerPresenter {


    @Override
    public void getManagerList(Map<String, String> map) {
        addDisposable(apiServer.getFoundationDetailsManagerList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<PeopleSearchBean>>(baseView) {
            @Override
            public void onSuccess(List<PeopleSearchBean> results) {
                // A response of two managers, for example, is forwarded as is. Zero managers, a
                // null body or a failed call all end in noData.
                if (results != null && results.size() > 0) {
                    baseView.successFoundationDetailsManager(results);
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
