/*
 * Requests the list of trading institution details, using the caller's map after
 * MapConversionJsonUtils converts it. The stream is subscribed through addDisposable so the
 * BaseObserver can deliver the parsed List to the view.
 */
package com.raltaren.laohucaijing.ui.details.presenter;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.details.bean.TradingInstitutionDetailBean;
import com.raltaren.laohucaijing.ui.details.contract.TradingInstitutionDetailsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class TradingInstitutionDetailsPresenter extends BasePresenter<TradingInstitutionDetailsContract.View> implements TradingInstitutionDetailsContract.Presenter{


    @Override
    public void getTradingInstitutionDetails(Map<String, String> map) {
        addDisposable(apiServer.getTradingInstitutionDetails(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<TradingInstitutionDetailBean>>(baseView,true) {
            @Override
            public void onSuccess(List<TradingInstitutionDetailBean> bean) {
                // Both null and empty lists are filtered out, so successTradingInstitutionDetails
                // never receives zero rows, and for an empty reply the view is not called at all.
                if(bean!=null&&bean.size()>0){
                    baseView.successTradingInstitutionDetails(bean);
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }
}
