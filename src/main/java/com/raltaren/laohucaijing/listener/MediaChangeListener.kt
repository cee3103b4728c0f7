/*
 * Declares playback callbacks for duration and position as integers, completion, start and stop,
 * the current or preparing MediaPlayerBean, and notifyDataSetChanged.
 */
package com.raltaren.laohucaijing.listener

import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean

interface MediaChangeListener {
    fun mediaDurationUI(length: Int)
    fun currentPositionUI(length: Int)
    fun onCompletion()
    fun mediaStart()
    fun mediaStop()
    fun currentMediaInBeanUI(bean : MediaPlayerBean)
    fun prepareAsync(bean: MediaPlayerBean)
    fun notifyDataSetChanged()
}
