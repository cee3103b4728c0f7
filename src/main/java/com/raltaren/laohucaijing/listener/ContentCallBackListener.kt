/*
 * Declares one callback that passes a value of any type, possibly null, to the implementer.
 */
package com.raltaren.laohucaijing.listener

interface ContentCallBackListener {
    fun callBackContent(value: Any?)
}
