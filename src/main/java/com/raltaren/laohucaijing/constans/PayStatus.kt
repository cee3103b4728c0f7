/*
 * Two-value outcome of a payment: success or error.
 */
package com.raltaren.laohucaijing.constans

enum class PayStatus{
    PAY_SUCCESS,
    PAY_ERROE,
}
