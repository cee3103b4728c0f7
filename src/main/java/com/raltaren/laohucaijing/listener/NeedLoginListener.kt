/*
 * Declares one callback with no arguments, which runs when the holder of the implementation calls
 * it.
 */
package com.raltaren.laohucaijing.listener

interface NeedLoginListener {
    fun callBack()
}
