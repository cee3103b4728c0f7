/*
 * Declares one callback that passes a tag to the implementer as a plain string.
 */
package com.raltaren.laohucaijing.listener

interface NewsletterTagListener {
    fun commonTag(bean: String)
}
