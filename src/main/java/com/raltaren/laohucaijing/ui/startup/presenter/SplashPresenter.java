/*
 * Sends the splash screen's startup requests through the shared API service and returns the
 * results to the view. Each request map is turned into a request object by MapConversionJsonUtils.
 * Each call is registered with addDisposable together with a BaseObserver that receives success or
 * error. The quote-switch result sets two view flags, and the main tab result is cached in MMKV
 * under the key maintab_content for later reads.
 */
package com.raltaren.laohucaijing.ui.startup.presenter;

import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.MMKVUtils;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.ui.kline.bean.ModlSwitchBean;
import com.raltaren.laohucaijing.ui.startup.contract.SplashContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;
import com.raltaren.laohucaijing.widget.buttomtab.BottomTabBean;

import java.util.Map;

public class SplashPresenter extends BasePresenter<SplashContract.View> implements SplashContract.Presenter {
    @Override
    public void androidInfoStatistics(Map<String, String> parames) {
        //统计内容
        addDisposable(apiServer.androidInfoStatistics(MapConversionJsonUtils.INSTANCE.getObject(parames)), new BaseObserver<Object>(baseView, false) {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(String msg) {

            }
        });
    }

    @Override
    public void isShowQuotes(Map<String, String> parames) {
        addDisposable(apiServer.isShowSwitch(MapConversionJsonUtils.INSTANCE.getObject(parames)), new BaseObserver<ModlSwitchBean>(baseView) {
            @Override
            public void onSuccess(ModlSwitchBean modlSwitchBean) {
                baseView.isShowQuotes(modlSwitchBean.isChannelConntroller());
                baseView.isChangeIcon(modlSwitchBean.isSwitchIcon());
            }

            @Override
            public void onError(String msg) {
                // On failure both flags are reported as false, so a failed request leaves quotes
                // and the icon switch off rather than unset.
                baseView.isShowQuotes(false);
                baseView.isChangeIcon(false);
            }
        });
    }

    @Override
    public void postMainTab() {
        // No view is passed to this observer, so its results only update the MMKV cache and never
        // touch the screen.
        addDisposable(apiServer.postMainTab(), new BaseObserver<BottomTabBean>() {
            @Override
            public void onSuccess(BottomTabBean mainTabBean) {
                LogUtil.e("tabBeans == onSuccess" + mainTabBean.toString());
                MMKVUtils.INSTANCE.encode("maintab_content", mainTabBean);
            }

            @Override
            public void onError(String msg) {
                // Removing the key on failure means readers of maintab_content find no entry
                // instead of tab data cached by an earlier successful call.
                MMKVUtils.INSTANCE.removeKey("maintab_content");
            }
        });
    }
}
