package com.raltaren.laohucaijing.utils.eventbus

import java.io.Serializable

import org.greenrobot.eventbus.EventBus

/**
 * One shared instance for the whole app; Java reaches it through INSTANCE.
 */
object EventBusUtils : Serializable {

    /**
     * 注册
     *
     * @param subscriber
     */
    fun register(subscriber: Any) {
        // The check makes a second register of the same subscriber a no-op instead of a failure in
        // EventBus.
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber)
        }
    }

    /**
     * Posts on the default bus; every registered subscriber whose handler accepts MessageEvent
     * gets it and must branch on eventCode.
     */
    fun sendEvent(messageEvent: MessageEvent) {
        EventBus.getDefault().post(messageEvent)
    }

    /**
     * 解绑
     *
     * @param subscriber
     */
    fun unregister(subscriber: Any) {
        // Unregistering a subscriber that was never registered does nothing here, so this is safe
        // to call from any teardown path.
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber)
        }
    }

}
