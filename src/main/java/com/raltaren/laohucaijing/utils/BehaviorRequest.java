/*
 * Static, fire-and-forget network calls registered through BasePresenter1's addDisposable. request
 * posts a behaviour-event map stamped with the current time. sendRegisterPushId posts the device
 * id as an alias together with a push registration id. requestWeichatNum fetches a WeChat code and
 * shows it in a CustomerServerDialog when it is non-empty. Errors are ignored in all three calls,
 * and only the push call logs its success.
 */
package com.raltaren.laohucaijing.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.raltaren.laohucaijing.base.BaseApplication;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter1;
import com.raltaren.laohucaijing.dialog.CustomerServerDialog;
import com.raltaren.laohucaijing.httpserver.ApiRetrofit;
import com.raltaren.laohucaijing.ui.home.bean.WeichatNumBean;

import java.util.Map;

/**
 * 监控功能
 */
public class BehaviorRequest extends BasePresenter1 {

    public static void request(Map<String, String> map) {
        // Changes the caller's map: any existing eventTime is overwritten, and the key stays in
        // the map after the call.
        map.put("eventTime", DateUtil.getTimeStr());
        // The map is turned into the request body by getObjectNewList, while the push call below
        // uses getObject.
        addDisposable(ApiRetrofit.getInstance().getApiService().postBehavor(MapConversionJsonUtils.INSTANCE.getObjectNewList(map)), new BaseObserver<String>() {
            @Override
            public void onSuccess(String bean) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * 推送注册的id
     */
    public static void sendRegisterPushId(String registrationId) {
        Map<String, String> param = new ArrayMap<>();
        param.put("alias", PhoneUtils.getDeviceId(BaseApplication.mContext));
        param.put("type", "0");
        param.put("registrationId", registrationId);

        addDisposable(ApiRetrofit.getInstance().getApiService().pushAlias(MapConversionJsonUtils.INSTANCE.getObject(param)), new BaseObserver<String>() {
            @Override
            public void onSuccess(String bean) {
                Log.d("jiguang_push_register", "bean==" + bean);
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    public static void requestWeichatNum(Activity activity) {
        addDisposable(ApiRetrofit.getInstance().getApiService().getWeichatNum(), new BaseObserver<WeichatNumBean>() {
            @Override
            public void onSuccess(WeichatNumBean weiChatBean) {
                // A null or empty code shows nothing.
                if (!TextUtils.isEmpty(weiChatBean.getWxCode())) {
                    new CustomerServerDialog(activity,weiChatBean.getWxCode()).show();
                }
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

}
