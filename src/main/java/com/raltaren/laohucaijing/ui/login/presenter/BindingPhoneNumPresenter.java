/*
 * Sends verification-code and phone-binding requests built from string maps converted by
 * MapConversionJsonUtils, and reacts to the replies through BaseObserver callbacks. Errors from
 * either request only show a toast with the message. A successful binding stores the returned
 * member through UserConstans, registers a push alias for its id, and then notifies the view.
 */
package com.raltaren.laohucaijing.ui.login.presenter;

import android.text.TextUtils;

import com.base.commonlibrary.utils.ToastUtils;
import com.igexin.sdk.PushManager;
import com.raltaren.laohucaijing.base.BaseApplication;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.bean.LoginUserInfoBean;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.ui.login.contract.BindingPhoneNumContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

public class BindingPhoneNumPresenter extends BasePresenter<BindingPhoneNumContract.View>
        implements BindingPhoneNumContract.Presenter {


    @Override
    public void verificationCode(Map<String, String> map) {
        // The parameter map is converted once, and the resulting request is handed together with
        // its observer to addDisposable from BasePresenter.
        addDisposable(apiServer.getVerificationCode(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<Boolean>(baseView,true) {
                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        // Only a true result reaches the view; a false reply ends silently, with
                        // neither a callback nor a toast.
                        if (data) {
                            baseView.successVerificationCode();
                            ToastUtils.showShort("验证码发送成功");
                        }
                    }
                });
    }

    @Override
    public void bindingphonenum(Map<String, String> map) {
        addDisposable(apiServer.bindMobile(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<LoginUserInfoBean>(baseView) {
                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(LoginUserInfoBean data) {
                        // Status 1 is the only success; a null body or any other status shows the
                        // retry toast instead.
                        if (data != null && data.getStatus() == 1) {
                            UserConstans.setUserContent(data.getMember());
                            if (!TextUtils.isEmpty(data.getMember().getId())) {
                                // The alias is the member id with an LHCJ_ prefix, so id 1024
                                // gives LHCJ_1024; an empty id skips alias binding but the view is
                                // still told the binding succeeded.
                                PushManager.getInstance().bindAlias(BaseApplication.mContext, "LHCJ_" + data.getMember().getId());
                            }
                            baseView.successBindingPhoneNum();
                        } else {
                            ToastUtils.showShort("绑定失败,请重试");
                        }
                    }
                });
    }


}
