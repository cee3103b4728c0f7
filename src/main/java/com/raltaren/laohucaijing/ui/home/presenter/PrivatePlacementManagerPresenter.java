/*
 * Requests two things from the server for a private-placement manager screen: a detail page URL
 * and a list of manager entries. Both are answered through the attached ManagerView. Each method
 * passes the caller's map through MapConversionJsonUtils to an apiServer call, then registers that
 * call with addDisposable together with a BaseObserver. Failures are ignored and leave the view as
 * it was.
 */
package com.raltaren.laohucaijing.ui.home.presenter;

import android.text.TextUtils;

import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.home.bean.PrivatePlacementManagerBean;
import com.raltaren.laohucaijing.ui.home.contract.PrivatePlacementTwoPageContract;
import com.raltaren.laohucaijing.ui.search.bean.H5Url;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class PrivatePlacementManagerPresenter  extends BasePresenter<PrivatePlacementTwoPageContract.ManagerView> implements PrivatePlacementTwoPageContract.ManagerPresenter{
    @Override
    public void getH5url(Map<String, String> map, String tag) {
        // The tag is captured by the observer and handed back unchanged with the URL, so the view
        // can tell which request the answer belongs to.
        addDisposable(apiServer.geth5Detail(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<H5Url>(baseView,true) {
            @Override
            public void onSuccess(H5Url h5Url) {
                // A null response or an empty URL does nothing, so the view never receives an
                // empty link.
                if (h5Url!=null&&!TextUtils.isEmpty(h5Url.getUrl())){
                    baseView.successH5Url(h5Url.getUrl(),tag);
                }
            }
            @Override
            public void onError(String msg) { }
        });
    }

    @Override
    public void getPrivatePlacementManagerList(Map<String, String> map) {
        addDisposable(apiServer.getPrivatePlacementManagerList(MapConversionJsonUtils.INSTANCE.getObject(map)), new BaseObserver<List<PrivatePlacementManagerBean>>(baseView,true) {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(List<PrivatePlacementManagerBean> privatePlacementManagerBeans) {
                // An empty list is dropped just like a null one, so the view keeps whatever it
                // already shows.
                if (privatePlacementManagerBeans!=null&&privatePlacementManagerBeans.size()>0){
                    baseView.successPrivatePlacementManagerList(privatePlacementManagerBeans);
                }
            }
        });
    }
}
