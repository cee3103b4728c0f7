/*
 * Loads the themes of one category and follows or unfollows a theme. Each request goes through
 * apiServer under addDisposable, and the results are reported to baseView.
 */
package com.raltaren.laohucaijing.ui.theme.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.theme.bean.ColumnBean
import com.raltaren.laohucaijing.ui.theme.contract.ThemeClassificationContract
import com.raltaren.laohucaijing.utils.MapConversionJsonUtils

class ThemeClassificationPresenter : BasePresenter<ThemeClassificationContract.View>(), ThemeClassificationContract.Presenter {

    override fun getClassificationContent(map: Map<String, String>) {
        addDisposable(apiServer.themeByTypeIdList(MapConversionJsonUtils.getObject(map)), object : BaseObserver<List<ColumnBean>>(baseView) {

            override fun onSuccess(beans: List<ColumnBean>?) {
                // A null or empty theme list gives no view callback.
                if (beans != null && beans.isNotEmpty()) {
                    baseView.successClassificationContent(beans)
                }
            }

            override fun onError(msg: String?) {

            }

        })
    }

    override fun themeAttention(dataMap: Map<String, Any>, position: Int) {
        addDisposable(apiServer.themeConcern(MapConversionJsonUtils.getObjectNew(dataMap)), object : BaseObserver<Boolean>(baseView) {

            // Unlike ThemeAttentionPresenter, this forwards the result whether it is true or
            // false, so the view must handle a failed follow itself.
            override fun onSuccess(beans: Boolean) {
                // isConcern must hold a Boolean, or the cast throws.
                baseView.successThemeAttention(beans, position, dataMap["isConcern"] as Boolean)
            }

            override fun onError(msg: String?) {

            }

        })
    }
}
