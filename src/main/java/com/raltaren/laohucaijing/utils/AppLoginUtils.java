/*
 * Runs an action only for a logged-in user. When UserConstans.isLogin() is true, the callback's
 * toNextPage runs at once; otherwise LoginActivity starts and the callback is not kept.
 */
package com.raltaren.laohucaijing.utils;

import android.content.Context;
import android.content.Intent;

import com.base.commonlibrary.callback.LoginCallBack;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.ui.login.LoginActivity;

public class AppLoginUtils {
    /**
     * 已登录则直接执行后续操作，未登录则跳转登录页
     */
    public static void needLogin(Context context, LoginCallBack loginCallBack) {
        if (UserConstans.isLogin()) {
            // A null callback is accepted, and then a logged-in call does nothing.
            if (loginCallBack != null) {
                loginCallBack.toNextPage();
            }
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }
}
