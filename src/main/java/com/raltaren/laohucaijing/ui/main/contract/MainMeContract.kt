/*
 * Declares the request and callback sides of the personal-centre screen. A view implementing View
 * calls the Presenter's methods, and each request reports back through the View methods with the
 * matching name. For example, getMyGirdeList answers with getMyGirdeListSuccess or
 * getMyGirdeListFail.
 */
package com.raltaren.laohucaijing.ui.main.contract

import com.raltaren.laohucaijing.base.BaseView
import com.raltaren.laohucaijing.bean.AdBean
import com.raltaren.laohucaijing.bean.LoginUserInfoBean
import com.raltaren.laohucaijing.bean.MemberBean
import com.raltaren.laohucaijing.ui.home.bean.VersionCheckBean
import com.raltaren.laohucaijing.ui.main.bean.MineGrideBean
import com.raltaren.laohucaijing.ui.main.bean.SecuritiesBean

interface MainMeContract {
    /**
     * Request side. Each method starts one asynchronous request and returns nothing; its results
     * arrive later through View.
     */
    interface Presenter {
        fun getMineBalance() //获取余额
        fun getMyGirdeList()//我的功能列表

        fun MineControllList()//获取功能权限
        fun concernTotalUpdate() //关注个数
        fun getUserInfo()//获取用户基本信息
        /**
         * The map is turned into the request body.
         */
        fun getVersionCheck(data: Map<String, Any>)//版本检测
        fun outLogin() //退出
        fun postSecurities() //我的证券列表
        fun postUnReadMessageNum() //获取未读消息
        fun showAd(data: Map<String, Any>) //广告
        fun userSignRequest() //签到
        /**
         * The answer comes back through isShowPointsMall.
         */
        fun isShowSwitch(data: Map<String, String>) //我的-积分商城
    }


    /**
     * Callback side, called by the presenter once a request finishes.
     */
    interface View : BaseView {
        /**
         * The Fail variants are also used when the server returns an empty list, not only on
         * errors.
         */
        fun MineControllListSuccess(beans: List<MineGrideBean>)
        fun MineControllListFail()
        fun dataSecurities(beans: MutableList<SecuritiesBean>)
        fun noSecurities()
        /**
         * Also receives 0 when the request fails.
         */
        fun successConcernTotalUpdate(ints: Int)
        fun succBalance(balance: String)
        fun getMyGirdeListSuccess(beans: List<MineGrideBean>)
        fun getMyGirdeListFail()

        fun successUserInfo(userBean: LoginUserInfoBean)
        fun successVersionCheck(checkBean: VersionCheckBean)
        fun outLoginSuccess(success: String)
        fun dataUnReadMessageNum(ints: Int)
        fun dataAd(bean: AdBean)
        fun successUserSign(beanMember: MemberBean)
        fun failureUserSign()
        fun isShowPointsMall(isIntegralsMarket: Boolean)
    }
}
