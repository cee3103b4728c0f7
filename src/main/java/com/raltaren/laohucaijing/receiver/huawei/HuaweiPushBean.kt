/*
 * Defines an immutable data holder with one success string and generated equality.
 */
package com.raltaren.laohucaijing.receiver.huawei

data class HuaweiPushBean(
        val success: String
)
