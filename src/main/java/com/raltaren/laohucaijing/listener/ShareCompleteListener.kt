/*
 * Declares one callback with no arguments, completed, for the implementer to receive.
 */
package com.raltaren.laohucaijing.listener

interface ShareCompleteListener {
    /**
     * 分享成功以后的回调
     */
    fun completed()
}
