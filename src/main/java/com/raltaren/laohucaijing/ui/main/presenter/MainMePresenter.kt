/*
 * Connects the personal-centre view to the API. Each method wraps one apiServer call in a
 * BaseObserver, registers it with addDisposable, and turns the result into exactly one View
 * callback or none. Empty lists and errors are often merged into the same fail callback. Counts
 * and the points-mall switch fall back to 0 or false on error. Balance, user info, version check,
 * logout and ad requests simply skip the view when they fail.
 */
package com.raltaren.laohucaijing.ui.main.presenter

import android.util.Log

import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.bean.LoginUserInfoBean
import com.raltaren.laohucaijing.bean.MemberBean
import com.raltaren.laohucaijing.constans.UserConstans
import com.raltaren.laohucaijing.ui.home.bean.VersionCheckBean
import com.raltaren.laohucaijing.ui.kline.bean.ModlSwitchBean
import com.raltaren.laohucaijing.ui.main.bean.MineGrideBean
import com.raltaren.laohucaijing.ui.main.bean.MoneyBean
import com.raltaren.laohucaijing.ui.main.bean.OutLoginBean
import com.raltaren.laohucaijing.ui.main.bean.SecuritiesBean
import com.raltaren.laohucaijing.ui.main.contract.MainMeContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MainMePresenter : BasePresenter<MainMeContract.View>(), MainMeContract.Presenter {
    /**
     * Both a null result and an error report false, so a points-mall flag reaches the view
     * whichever way a completed request ends. The request body is built with getObject, unlike
     * getVersionCheck and showAd, which use getObjectNew.
     */
    override fun isShowSwitch(data: Map<String, String>) {
        Log.d("isShowSwitch", data.toString())
        addDisposable(apiServer.isShowSwitch(MapConversionJsonUtils.getObject(data)), object : BaseObserver<ModlSwitchBean>(baseView) {
            override fun onSuccess(bean: ModlSwitchBean?) {
                if (bean != null) {
                    baseView.isShowPointsMall(bean.isIntegralsMarket);
                }else{
                    baseView.isShowPointsMall(false);
                }
                // This runs after the view call and can log "null".
                Log.d("isShowSwitch", bean.toString())

            }

            override fun onError(msg: String?) {
                baseView.isShowPointsMall(false);
            }
        })
    }

    override fun MineControllList() {
        addDisposable(apiServer.MineControllList(), object : BaseObserver<List<MineGrideBean>>(baseView) {
            override fun onSuccess(beans: List<MineGrideBean>) {
                // An empty permission list is reported the same way as a network error.
                if (beans.isEmpty()) {
                    baseView.MineControllListFail()
                } else {
                    baseView.MineControllListSuccess(beans)
                }
            }

            override fun onError(msg: String?) {
                baseView.MineControllListFail()
            }

        })
    }

    override fun concernTotalUpdate() {
        addDisposable(apiServer.concernTotalUpdate(), object : BaseObserver<Int>(baseView) {
            override fun onSuccess(bean: Int) {
                baseView.successConcernTotalUpdate(bean)

            }

            // An error is passed on as a total of 0 through the success callback, so the view has
            // no separate failure path.
            override fun onError(msg: String?) {
                baseView.successConcernTotalUpdate(0)

            }

        })
    }

    override fun getMineBalance() {
        addDisposable(apiServer.getMineBalance(), object : BaseObserver<MoneyBean>(baseView) {
            override fun onSuccess(bean: MoneyBean?) {
                // The view is only updated when a balance string exists. Errors are ignored too,
                // so the previously shown balance stays on screen.
                if (bean?.balance != null) {
                    baseView.succBalance(bean?.balance)
                }
            }

            override fun onError(msg: String) {

            }

        })

    }

    override fun getMyGirdeList() {
        addDisposable(apiServer.MyGirdeList(), object : BaseObserver<List<MineGrideBean>>(baseView) {
            override fun onSuccess(beans: List<MineGrideBean>) {
                if (beans.isEmpty()) {
                    baseView.getMyGirdeListFail()
                } else {
                    baseView.getMyGirdeListSuccess(beans)
                }
            }

            override fun onError(msg: String?) {
                baseView.getMyGirdeListFail()
            }

        })
    }

    override fun getUserInfo() {
        addDisposable(apiServer.getUserInfo(), object : BaseObserver<LoginUserInfoBean>(baseView) {
            override fun onSuccess(bean: LoginUserInfoBean?) {
                // The user is only accepted when member is present and status is 1. The member is
                // saved to UserConstans before the view is told, so the view can already read the
                // stored user. Any other response shows a toast and does not call the view.
                if (bean?.member != null && bean.status == 1) {
                    UserConstans.setUserContent(bean?.member)
                    baseView.successUserInfo(bean)
                } else {
                    ToastUtils.showShort("个人信息认证有误")
                }
            }

            override fun onError(msg: String) {

            }

        })
    }

    override fun getVersionCheck(data: Map<String, Any>) {
        addDisposable(apiServer.versionCheck(MapConversionJsonUtils.getObjectNew(data as MutableMap<String, Any>)), object : BaseObserver<VersionCheckBean>(baseView) {
            override fun onSuccess(checkBean: VersionCheckBean) {
                baseView.successVersionCheck(checkBean)
            }

            // A failed version check is silent, and the view gets no callback.
            override fun onError(msg: String) {

            }

        })
    }

    override fun outLogin() {
        addDisposable(apiServer.outLogin(), object : BaseObserver<OutLoginBean>(baseView, true) {
            override fun onSuccess(bean: OutLoginBean) {
                // The toast is shown before the view gets the success string. An error leaves the
                // view with no callback.
                ToastUtils.showShort("退出成功")
                baseView.outLoginSuccess(bean.success)
            }

            override fun onError(msg: String) {

            }

        })
    }

    override fun postSecurities() {
        addDisposable(apiServer.postSecuritiesList(), object : BaseObserver<MutableList<SecuritiesBean>>(baseView) {
            override fun onSuccess(beans: MutableList<SecuritiesBean>) {
                if (beans.isEmpty()) {
                    baseView.noSecurities()
                } else {
                    baseView.dataSecurities(beans)
                }
            }

            override fun onError(msg: String?) {
                baseView.noSecurities()
            }

        })
    }

    override fun postUnReadMessageNum() {
        // A logged-out user sends no request and gets no callback, so the displayed count is left
        // unchanged.
        if (!UserConstans.isLogin()) {
            return
        }
        addDisposable(apiServer.meUnreadMessageNum(), object : BaseObserver<Int>(baseView) {
            override fun onSuccess(ints: Int) {
                baseView.dataUnReadMessageNum(ints)
            }

            override fun onError(msg: String?) {
                // An error resets the unread count to 0.
                baseView.dataUnReadMessageNum(0)
            }
        })
    }

    override fun showAd(data: Map<String, Any>) {
        LogUtil.e("AdBean====mine ad")
        addDisposable(apiServer.showAd(MapConversionJsonUtils.getObjectNew(data as MutableMap<String, Any>)), object : BaseObserver<AdBean>(baseView) {
            override fun onSuccess(bean: AdBean) {
                baseView.dataAd(bean)
            }

            // An ad failure is only logged, and the view is not called.
            override fun onError(msg: String) {
                LogUtil.e("AdBean====" + msg.toString())

            }

        })
    }

    override fun userSignRequest() {
        addDisposable(apiServer.userSignRequest(), object : BaseObserver<MemberBean>(baseView) {
            override fun onSuccess(bean: MemberBean?) {
                // A null member fires neither callback. Only onError leads to failureUserSign.
                if (bean!=null){
                    baseView.successUserSign(bean)
                }
            }
            override fun onError(msg: String?) {
                baseView.failureUserSign()
            }

        })
    }
}
