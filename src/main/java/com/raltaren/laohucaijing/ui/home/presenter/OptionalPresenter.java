/*
 * Loads and deletes entries in the optional list through apiServer. Loading shows either the list
 * or the no-data view, and errors also end in the no-data view. Deleting shows a toast for either
 * outcome and, only on success, hands the row position back through successDeleteOptional.
 */
package com.raltaren.laohucaijing.ui.home.presenter;

import android.text.TextUtils;

import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.home.contract.OptionalContract;
import com.raltaren.laohucaijing.ui.main.bean.OptionalBean;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.List;
import java.util.Map;

public class OptionalPresenter extends BasePresenter<OptionalContract.View> implements OptionalContract.Presenter {

    @Override
    public void getOptionalList(Map<String, String> getMap, boolean hasLoading) {
        addDisposable(apiServer.getOptionalList(MapConversionJsonUtils.INSTANCE.getObject(getMap)), new BaseObserver<List<OptionalBean>>(baseView,hasLoading) {
            @Override
            public void onSuccess(List<OptionalBean> bean) {
                // Null and empty lists are both treated as no data.
                if (bean != null && bean.size() > 0) {
                    baseView.showData(bean);
                } else {
                    baseView.showNoDataView();
                }
            }
            @Override
            public void onError(String msg) {
                // The no-data view is shown for every error. The message is then toasted, unless
                // it equals the fixed please-log-in-first text, which gets no toast.
                baseView.showNoDataView();
                if (!TextUtils.equals(msg, "请先登录"))
                    ToastUtils.showShort(msg);
            }
        });
    }

    @Override
    public void deleteOptional(Map<String, String> getMap, int position) {
        // Deletion always passes true to BaseObserver, whereas loading the list passes the
        // caller's hasLoading.
        addDisposable(apiServer.delteOptional(MapConversionJsonUtils.INSTANCE.getObject(getMap)), new BaseObserver<Boolean>(baseView,true) {
            @Override
            public void onSuccess(Boolean bean) {
                // A false result only shows the failure toast; the view's list is left as it is.
                if (bean) {
                    ToastUtils.showShort("删除成功");
                    baseView.successDeleteOptional(position);
                } else {
                    ToastUtils.showShort("删除失败");
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }


}
