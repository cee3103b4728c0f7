/*
 * Drives the stock details screen by issuing one API request per operation and turning each
 * response into a view callback. Adding and deleting a watchlist stock return a Boolean: a toast
 * is shown for both outcomes, but the view is notified only on true. The relation chart and the
 * watchlist check report failures through their own error callbacks. The display switch falls back
 * to true when its request fails. The presenter keeps no state of its own between calls.
 */
package com.raltaren.laohucaijing.ui.kline.presenter;

import android.text.TextUtils;

import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.kline.bean.ModlSwitchBean;
import com.raltaren.laohucaijing.ui.kline.bean.StockDetailsBean;
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean;
import com.raltaren.laohucaijing.ui.kline.contract.StockDetailsContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

public class StockDetailsPresenter extends BasePresenter<StockDetailsContract.View> implements StockDetailsContract.Presenter {


    @Override
    public void addOptional(Map<String, String> param) {
        addDisposable(apiServer.addOptional(MapConversionJsonUtils.INSTANCE.getObject(param)), new BaseObserver<Boolean>(baseView, true) {

            @Override
            public void onSuccess(Boolean optionalBean) {
                // Only true advances the view. On false the toast is the only feedback, so the
                // view keeps its current watchlist state.
                if (optionalBean) {
                    ToastUtils.showShort("添加成功");
                    baseView.successAddOptional();
                } else {
                    ToastUtils.showShort("添加失败");
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void deleteOptional(Map<String, String> param) {
        addDisposable(apiServer.delteOptional(MapConversionJsonUtils.INSTANCE.getObject(param)), new BaseObserver<Boolean>(baseView, true) {

            @Override
            public void onSuccess(Boolean optionalBean) {
                // Follows the same pattern as addOptional: the view hears only about a delete that
                // returned true.
                if (optionalBean) {
                    ToastUtils.showShort("删除成功");
                    baseView.successDeleteOptional();
                } else {
                    ToastUtils.showShort("删除失败");
                }
            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void getStockDetails(Map<String, String> param) {
        addDisposable(apiServer.getStockDetails(MapConversionJsonUtils.INSTANCE.getObject(param)), new BaseObserver<StockDetailsBean>(baseView, true) {

            @Override
            public void onError(String msg) {

            }

            @Override
            public void onSuccess(StockDetailsBean stockDetailsBean) {

                // The view receives only the nested stock market part. A missing bean or missing
                // market produces no callback.
                if (stockDetailsBean != null && stockDetailsBean.getStockMarket() != null) {
                    baseView.succsessStockDetails(stockDetailsBean.getStockMarket());
                }
            }
        });
    }


    @Override
    public void getStockRelationChart(Map<String, String> param) {
        addDisposable(apiServer.getStockRelationChart(MapConversionJsonUtils.INSTANCE.getObject(param)), new BaseObserver<StockRelationChartBean>(baseView, true) {

            @Override
            public void onError(String msg) {
                // A failed request and an empty URL both end in errorStockRelationChart, so the
                // view has one failure path to handle.
                baseView.errorStockRelationChart();
            }

            @Override
            public void onSuccess(StockRelationChartBean stockRelationChartBeans) {
                // TextUtils.isEmpty treats null and "" alike. For example, a bean whose
                // relationUrl is "" counts as a failure, not a success.
                if (stockRelationChartBeans != null && !TextUtils.isEmpty(stockRelationChartBeans.getRelationUrl())) {
                    baseView.successStockRelationChart(stockRelationChartBeans);
                }else{
                    baseView.errorStockRelationChart();
                }
            }
        });
    }

    @Override
    public void isOptional(Map<String, String> param) {
        addDisposable(apiServer.isOptional(MapConversionJsonUtils.INSTANCE.getObject(param)), new BaseObserver<Boolean>(baseView, true) {


            @Override
            public void onError(String msg) {
                baseView.errorISOptional();
            }

            @Override
            public void onSuccess(Boolean aBoolean) {
                // The server's value is forwarded as received, and the view decides what it means.
                baseView.successIsOptional(aBoolean);
            }
        });
    }

    @Override
    public void modlSwitch() {
        // Unlike the other requests, this call takes no parameters, and its observer is built
        // without the second true argument.
        addDisposable(apiServer.modlSwitch(), new BaseObserver<ModlSwitchBean>(baseView) {

            @Override
            public void onError(String msg) {
                // A failed request reports true, so when the switch cannot be read the view treats
                // the content as shown.
                baseView.successmodlSwitch(true);
            }

            @Override
            public void onSuccess(ModlSwitchBean modlSwitchBean) {

                // On success, the modlF10 flag alone decides the value: true from the server shows
                // the content and false hides it.
                baseView.successmodlSwitch(modlSwitchBean.isModlF10());
            }


        });
    }

}
