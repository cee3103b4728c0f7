/*
 * Loads the column list from the same apiServer call as MemberCenterPresenter.postPaidColumnLists,
 * but observes the result untyped and casts it to MutableList<MemberCenterColumnBean> before
 * handing it to the view. Errors are ignored.
 */
package com.raltaren.laohucaijing.ui.membervip.presenter

import com.raltaren.laohucaijing.base.BaseObserver
import com.raltaren.laohucaijing.base.BasePresenter
import com.raltaren.laohucaijing.ui.membervip.bean.MemberCenterColumnBean
import com.raltaren.laohucaijing.ui.membervip.contract.UnlockedColoumnContract

class UnlockedColoumnPresenter : BasePresenter<UnlockedColoumnContract.View>() ,
    UnlockedColoumnContract.Presenter{

    override fun postColumnLists() {
        addDisposable(apiServer.postMemberCenterPaidColumnLists(), object:
            BaseObserver<Any>(baseView){
            override fun onSuccess( o:Any?) {
                baseView.dataColumnLists(o as MutableList<MemberCenterColumnBean>)
            }
            override fun onError(msg:String?) {
            }
        })
    }
}
