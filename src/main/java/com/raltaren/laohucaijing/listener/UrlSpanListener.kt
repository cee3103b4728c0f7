/*
 * Declares one callback that receives an Android View through onClick.
 */
package com.raltaren.laohucaijing.listener

import android.view.View

interface UrlSpanListener {
    fun onClick(v: View)
}
