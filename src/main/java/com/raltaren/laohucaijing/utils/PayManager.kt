/*
 * Sends WeChat app-payment requests built from an order the server has already signed. The IWXAPI
 * instance is created lazily, and the object's init block registers the app id with it on first
 * use of PayManager.
 */
package com.raltaren.laohucaijing.utils

import android.app.Activity
import android.os.Handler
import com.base.commonlibrary.utils.Utils
import com.raltaren.laohucaijing.bean.PayOrderBean
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object PayManager {
    /**
     * First accessed in the init block below, so creation and registration both happen when
     * PayManager is first touched.
     */
    private val msgApi: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(Utils.getApp().applicationContext, "YOUR_WECHAT_APP_ID", true)
    }


    init {
        msgApi.registerApp("YOUR_WECHAT_APP_ID")
    }

    /**
     * Copies the server's prepay fields into a PayReq and hands it to the WeChat client;
     * packageValue must be the fixed "Sign=WXPay" for app payments.
     */
    fun wxPay(bean: PayOrderBean) {
        val req = PayReq()
        req.appId = "YOUR_WECHAT_APP_ID"
        req.nonceStr = bean.noncestr
        req.packageValue = "Sign=WXPay"
        req.partnerId = bean.partnerid
        req.prepayId = bean.prepayid
        req.timeStamp = bean.timeStamp
        req.sign = bean.newsign
        msgApi.sendReq(req)
    }

    fun alPay(mActivity: Activity, bean: PayOrderBean, mHandle: Handler) {
    }
}
