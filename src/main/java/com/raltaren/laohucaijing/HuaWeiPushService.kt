/*
 * Receives HMS push callbacks, publishing each new token on the event bus and logging upstream
 * send failures.
 */
package com.raltaren.laohucaijing

import com.base.commonlibrary.utils.LogUtil
import com.huawei.hms.push.HmsMessageService
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils
import com.raltaren.laohucaijing.utils.eventbus.EventConstants
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent

class HuaWeiPushService : HmsMessageService() {
    override fun onNewToken(token: String?) {
        // The token is forwarded even when null, so subscribers must handle a missing value.
        super.onNewToken(token)
        // Hand the new push token to event bus subscribers
        EventBusUtils.sendEvent(MessageEvent(EventConstants.GET_HUAWEI_TOKEN,token))
    }
    override fun onSendError(msgId: String?, error: Exception?) {
        super.onSendError(msgId, error)
        // A null msgId or error still logs, printing null for the missing part.
        LogUtil.e("$msgId----------${error?.message}")
    }
}
