/*
 * Sends a name change to the server as JSON built from the parameter map. On a non-null reply it
 * saves the returned member as the current user, shows a success toast and tells the view. A null
 * reply or an error leaves the view uncalled.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter;

import com.base.commonlibrary.utils.ToastUtils;
import com.raltaren.laohucaijing.base.BaseObserver;
import com.raltaren.laohucaijing.base.BasePresenter;
import com.raltaren.laohucaijing.bean.LoginUserInfoBean;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.ui.usertwopage.contract.ChangeUserNameContract;
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils;

import java.util.Map;

public class ChangeUserNamePresenter extends BasePresenter<ChangeUserNameContract.View> implements ChangeUserNameContract.Presenter{
    @Override
    public void changeUserName(Map<String, String> params) {
        addDisposable(apiServer.updateMemberName(MapConversionJsonUtils.INSTANCE.getObject(params)), new BaseObserver<LoginUserInfoBean>(baseView, true) {
            @Override
            public void onSuccess(LoginUserInfoBean response) {
                if(response != null) {
                    // The member is stored before the view is notified, so any code run from
                    // successChangeUserName already sees the updated user.
                    UserConstans.setUserContent(response.getMember());
                    ToastUtils.showShort("修改成功");
                    baseView.successChangeUserName();
                }

            }

            // Errors are swallowed here and the view gets no callback.
            @Override
            public void onError(String msg) {

            }
        });
    }
}
