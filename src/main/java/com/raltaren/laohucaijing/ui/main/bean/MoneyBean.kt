package com.raltaren.laohucaijing.ui.main.bean

/**
 * The user's account balance as sent.
 */
data class MoneyBean(val balance: String?)
