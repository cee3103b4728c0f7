/*
 * Loads the themes the user follows. getThemeList converts the string map into a request object
 * and registers the call through addDisposable. The observer casts the untyped response to a list
 * of ColumnBean, then sends a non-empty list to successThemeLists and anything else to noData.
 */
package com.raltaren.laohucaijing.ui.usertwopage.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.ui.usertwopage.contract.MeThemeContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class MeThemePresenter : BasePresenter<MeThemeContract.View>(), MeThemeContract.Presenter {

    override fun getThemeList(map: Map<String, String>) {
        addDisposable(apiServer.getMyConcernTheme(MapConversionJsonUtils.getObject(map)),
                object : BaseObserver<Any>(baseView) {
                    override fun onSuccess(o: Any) {
                        onSuccess(o as List<ColumnBean>?)
                    }

                    private fun onSuccess(beans: List<ColumnBean>?) {
                        // Null and empty are treated alike, so successThemeLists only receives
                        // lists with at least one theme.
                        if (beans != null && beans.isNotEmpty()) {
                            baseView.successThemeLists(beans)
                        } else {
                            baseView.noData()
                        }
                    }

                    override fun onError(msg: String?) {
                    }

                })
    }
}
