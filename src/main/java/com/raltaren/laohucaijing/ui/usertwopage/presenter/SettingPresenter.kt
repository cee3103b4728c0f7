/*
 * Backs the settings screen with four separate server calls, each registered through addDisposable
 * with its own observer: close account, version check, logout and article report. String maps are
 * converted with getObject and mixed maps with getObjectNew. Results go to the view or to a short
 * toast. No call depends on another, so the order in which they run does not matter.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.base.commonlibrary.utils.LogUtil
import com.base.commonlibrary.utils.ToastUtils
import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.home.bean.VersionCheckBean
import com.raltaren.laohucaijing.ui.main.bean.OutLoginBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.SettingContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class SettingPresenter : BasePresenter<SettingContract.View>(), SettingContract.Presenter {

    override fun closeUserAccount() {
        addDisposable(apiServer.closeAccount(),
                object: BaseObserver<String>(baseView) {
                    override fun onSuccess(bean: String) {
                        baseView.sucessCloseAccount()
                    }

                    override fun onError(msg: String?) {
                        // A failed account closure is only written to the debug log, so the view
                        // is not told about it.
                        LogUtil.d("注销账户 error " + msg)

                    }
                })
    }

    override fun getVersionCheck(data: Map<String, String>) {
        addDisposable(apiServer.versionCheck(MapConversionJsonUtils.getObject(data)),
                object : BaseObserver<VersionCheckBean>(baseView, true) {
                    override fun onSuccess(checkBean: VersionCheckBean) {
                        // The whole VersionCheckBean is passed on, so the view decides what to do
                        // with the result.
                        baseView.successVersionCheck(checkBean)
                    }
                    override fun onError(msg: String) {
                    }
                })
    }

    override fun outLogin() {
        addDisposable(apiServer.outLogin(), object : BaseObserver<OutLoginBean>(baseView, true) {
            override fun onSuccess(bean: OutLoginBean) {
                ToastUtils.showShort("退出成功")
                // The toast is shown first, and then the view gets only the success field of the
                // logout response.
                baseView.success(bean.success)
            }

            override fun onError(msg: String) {
            }

        })
    }

    override fun report(dataMap: Map<String, Any>) {
        addDisposable(apiServer.reportArticle(MapConversionJsonUtils.getObjectNew(dataMap)), object : BaseObserver<String>(baseView) {
            override fun onSuccess(bean: String) {
                // A successful report only shows a toast, and the view is not notified.
                ToastUtils.showShort("举报成功")
            }

            override fun onError(msg: String) {
            }
        })
    }

}
