/*
 * Declares the playback callbacks that MediaPlayerDatas sends to every registered listener for
 * duration, position, completion, start, stop and prepare. MediaPlayerConn attaches one of these
 * listeners to the service binder. The bean parameters default to null, so a caller passes only
 * the kind of item that is active.
 */
package com.raltaren.laohucaijing.listener

import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean

interface MediaPlayUIListener {
    fun mediaDuration(length: Int)
    fun currentPosition(length: Int)
    fun onCompletion()
    fun mediaStart()
    fun mediaStop()
    fun currentMediaInBean(
        mediaBean: MediaPlayerBean? = null,
        newsBean: NewsletterAndNewsBean? = null
    )

    fun prepareAsync(
        mediaBean: MediaPlayerBean? = null,
        newsBean: NewsletterAndNewsBean? = null,
        position: Int = 0
    )
}
