/*
 * Home user presenter that fetches the profile, checks the version, logs out and files a report,
 * each through apiServer with a BaseObserver registered by addDisposable. Profile data is written
 * to UserConstans before the view is told, and other outcomes surface as short toasts or view
 * callbacks. Every onError body here is empty.
 */
package com.raltaren.laohucaijing.ui.main.presenter;

import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.bean.LoginUserInfoBean;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.ui.home.bean.VersionCheckBean;
import com.raltaren.laohucaijing.ui.main.bean.OutLoginBean;
import com.raltaren.laohucaijing.ui.main.contract.HomeUserContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

public class HomeUserPresenter extends BasePresenter<HomeUserContract.View> implements HomeUserContract.Presenter {

    @Override
    public void getUserInfo() {
        addDisposable(apiServer.getUserInfo(), new BaseObserver<LoginUserInfoBean>(baseView) {
            @Override
            public void onError(String message) {
            }

            @Override
            public void onSuccess(LoginUserInfoBean bean) {
                // The profile is accepted only with a non-null bean and member and status 1;
                // anything else shows an error toast and the view is not called.
                if (bean != null && bean.getMember() != null && bean.getStatus() == 1) {
                    // The member is stored before successUserInfo, so the view sees the updated
                    // user when it is notified.
                    UserConstans.setUserContent(bean.getMember());
                    baseView.successUserInfo();
                } else {
                    ToastUtils.showShort("个人信息认证有误");
                }
            }
        });
    }

    @Override
    public void getVersionCheck(Map<String, String> params) {
        addDisposable(apiServer.versionCheck(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<VersionCheckBean>(baseView, true) {
            @Override
            public void onSuccess(VersionCheckBean bean) {
                // The version bean is forwarded unchanged to the view.
                baseView.successVersionCheck(bean);
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    @Override
    public void outLogin() {
        addDisposable(apiServer.outLogin(), new BaseObserver<OutLoginBean>(baseView, true) {
            @Override
            public void onSuccess(OutLoginBean bean) {
                // After the toast, the bean's success string is passed to the view.
                ToastUtils.showShort("退出成功");
                baseView.success(bean.getSuccess());
            }

            @Override
            public void onError(String message) {
            }
        });
    }

    @Override
    public void report() {
        addDisposable(apiServer.report(), new BaseObserver<String>(baseView) {
            @Override
            public void onSuccess(String response) {
                // Only a toast is shown; the response text is unused.
                ToastUtils.showShort("举报成功");
            }

            @Override
            public void onError(String message) {
            }
        });
    }
}
