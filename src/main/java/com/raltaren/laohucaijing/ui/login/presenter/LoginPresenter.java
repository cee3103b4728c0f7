/*
 * Drives the login screen: it asks the server for a verification code, logs in through mobilelogin
 * or weixinQQlogin, and turns each reply into a view callback or a toast. Both login paths share
 * one result rule. Status 1 stores the member through UserConstans, binds a push alias and reports
 * success, while another status with a member id asks the view to bind a phone for that id.
 * Request parameters arrive as string maps and are converted by MapConversionJsonUtils before each
 * call.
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
import com.raltaren.laohucaijing.ui.login.contract.LoginContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginContract.View>
        implements LoginContract.Presenter {

    @Override
    public void verificationCode(Map<String, String> map) {
        addDisposable(apiServer.getVerificationCode(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<Boolean>(baseView, true) {
                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(Boolean data) {
                        // A false result does nothing, so the view only hears about a code that
                        // was actually sent.
                        if (data) {
                            baseView.successVerificationCode();
                            ToastUtils.showShort("验证码发送成功");
                        }
                    }
                });
    }

    @Override
    public void mobilelogin(Map<String, String> map) {
        addDisposable(apiServer.mobilelogin(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<LoginUserInfoBean>(baseView) {
                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(LoginUserInfoBean data) {
                        // A null body is ignored, with no toast and no callback.
                        if (data != null) {
                            if (data.getStatus() == 1) {
                                // The member is stored before loginSuccess is called, so the view
                                // is notified only after UserConstans holds the new user.
                                UserConstans.setUserContent(data.getMember());
                                if (!TextUtils.isEmpty(data.getMember().getId())) {
                                    PushManager.getInstance().bindAlias(BaseApplication.mContext, "LHCJ_" + data.getMember().getId());
                                }
                                baseView.loginSuccess();
                            } else {
                                // A status other than 1 with member id 7 calls needBandingPhone
                                // with 7 so the view can go on to phone binding; without an id the
                                // failure toast is shown.
                                if (!TextUtils.isEmpty(data.getMember().getId())) {
                                    baseView.needBandingPhone(data.getMember().getId());
                                } else {
                                    ToastUtils.showShort("登录失败,请重试");
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void weixinQQLogin(Map<String, String> map) {
        addDisposable(apiServer.weixinQQlogin(MapConversionJsonUtils.INSTANCE.getObject(map)),
                new BaseObserver<LoginUserInfoBean>(baseView) {
                    @Override
                    public void onError(String msg) {
                        ToastUtils.showShort(msg);
                    }

                    @Override
                    public void onSuccess(LoginUserInfoBean data) {
                        if (data != null) {
                            // Same rule as mobilelogin: status 1 logs in, and any other status
                            // routes to phone binding when the member id is present, or else to
                            // the failure toast.
                            if (data.getStatus() == 1) {
                                UserConstans.setUserContent(data.getMember());
                                if (!TextUtils.isEmpty(data.getMember().getId())) {
                                    PushManager.getInstance().bindAlias(BaseApplication.mContext, "LHCJ_" + data.getMember().getId());
                                }
                                baseView.loginSuccess();
                            } else {
                                if (!TextUtils.isEmpty(data.getMember().getId())) {
                                    baseView.needBandingPhone(data.getMember().getId());
                                } else {
                                    ToastUtils.showShort("登录失败,请重试");
                                }
                            }
                        }
                    }
                });
    }
}
