/*
 * Declares one callback that passes a single string to the implementer through onClickContent.
 */
package com.raltaren.laohucaijing.listener

interface StrOnClickListener {
    fun onClickContent(string: String)
}
