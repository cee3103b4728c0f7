/*
 * Declares one callback that carries an integer id and a Boolean isAdd flag.
 */
package com.raltaren.laohucaijing.listener

interface ThemeAttentionTopThemeSelectedListener {
    fun callBack(id: Int, isAdd: Boolean)
}
