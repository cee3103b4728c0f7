/*
 * A fun interface, so Java or Kotlin callers can pass a lambda; EasyFloat calls it once per build
 * with the inflated view.
 */
package com.raltaren.laohucaijing.widget.easyfloat.interfaces

import android.view.View

/**
 * Hands the float's freshly inflated layout to the caller to bind.
 */
fun interface OnInvokeView {
    fun invoke(view: View?)
}
