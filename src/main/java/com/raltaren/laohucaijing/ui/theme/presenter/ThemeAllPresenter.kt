/*
 * Fetches theme categories through apiServer.themeType and registers the request with
 * addDisposable. The result reaches the view only when the list is non-empty, so a null or empty
 * result gives no view callback.
 */
package com.raltaren.laohucaijing.ui.theme.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.theme.bean.ThemeClassification
import com.raltaren.laohucaijing.ui.theme.contract.ThemeAllContract

class ThemeAllPresenter : BasePresenter<ThemeAllContract.View>(), ThemeAllContract.Presenter {
    override fun getThemeClassification() {
        addDisposable(apiServer.themeType(), object : BaseObserver<List<ThemeClassification>>(baseView) {

            override fun onSuccess(beans: List<ThemeClassification>?) {
                if (beans != null && beans.isNotEmpty()) {
                    baseView.successThemeClassification(beans)
                }
            }

            override fun onError(msg: String?) {

            }

        })
    }
}
