/*
 * Declares playback callbacks for start and stop, for preparing a MediaPlayerBean, and for
 * reporting the current MediaPlayerBean.
 */
package com.raltaren.laohucaijing.listener

import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean

interface NewsletterMediaListener {
    fun mediaStart()
    fun mediaStop()

    fun prepareAsync(bean: MediaPlayerBean)

    fun currentMediaInBeanUI(bean: MediaPlayerBean)
}
