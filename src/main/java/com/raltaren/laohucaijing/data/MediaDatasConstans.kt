/*
 * Holds the single current playback item, its position and its duration, and forwards player
 * events to at most one MediaChangeListener and one NewsletterMediaListener. Each method updates
 * state before it notifies listeners. The bean's doIng flag is set to 2 by prepareAsync, to 1 by
 * mediaStart, and to 0 by setMediaDuration and mediaStop.
 */
package com.raltaren.laohucaijing.data

import com.raltaren.laohucaijing.listener.MediaChangeListener
import com.raltaren.laohucaijing.listener.NewsletterMediaListener
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean

object MediaDatasConstans {
    private var currentMediaInBean: MediaPlayerBean? = null
    private var currentPosition = 0
    private var mediaDuration = 0

    /**
     * There is one slot for each listener type; setting a listener replaces the previous one, and
     * the remove methods null the slot so that calls become no-ops.
     */
    private var mediaChangeListener: MediaChangeListener? = null
    private var newsletterMediaListener: NewsletterMediaListener? = null

    fun setCurrentMediaInBean(currentMediaInBean: MediaPlayerBean) {
        this.currentMediaInBean = currentMediaInBean
        // A new item starts from position 0 before listeners redraw.
        this.currentPosition = 0
        mediaChangeListener?.currentMediaInBeanUI(currentMediaInBean)
        mediaChangeListener?.notifyDataSetChanged()
    }

    fun notifyItemChanged(bean: MediaPlayerBean) {
        // Refreshes the stored copy only when the ids match, and no listener is told.
        if (currentMediaInBean != null && (currentMediaInBean as MediaPlayerBean).id == bean.id) {
            currentMediaInBean = bean
        }
    }

    fun setMediaDuration(mediaDuration: Int) {
        this.mediaDuration = mediaDuration
        currentMediaInBean?.doIng = 0
        mediaChangeListener?.mediaDurationUI(mediaDuration)
    }

    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
        mediaChangeListener?.currentPositionUI(currentPosition)
    }

    /**
     * Unlike mediaStop, this leaves doIng unchanged, and the change listener gets both
     * onCompletion and mediaStop.
     */
    fun onCompletion() {
        newsletterMediaListener?.mediaStop()
        mediaChangeListener?.onCompletion()
        mediaChangeListener?.mediaStop()
    }

    fun prepareAsync(bean: MediaPlayerBean) {
        // Marks the passed bean, which may differ from the current one, and zeroes the duration
        // until setMediaDuration reports it.
        bean.doIng = 2
        mediaDuration = 0
        newsletterMediaListener?.prepareAsync(bean)
        mediaChangeListener?.prepareAsync(bean)
    }

    fun mediaStart() {
        currentMediaInBean?.doIng = 1
        newsletterMediaListener?.mediaStart()
        mediaChangeListener?.mediaStart()
    }

    fun mediaStop() {
        currentMediaInBean?.doIng = 0
        newsletterMediaListener?.mediaStop()
        mediaChangeListener?.mediaStop()
    }


    fun setMediaChangeListener(mediaChangeListener: MediaChangeListener) {
        this.mediaChangeListener = mediaChangeListener
    }

    fun removeMediaChangeListener() {
        this.mediaChangeListener = null
    }

    fun setNewsletterMediaListener(newsletterMediaListener: NewsletterMediaListener) {
        this.newsletterMediaListener = newsletterMediaListener
    }

    fun removeNewsletterMediaListener() {
        this.newsletterMediaListener = null
    }

    fun getCurrentMediaInBean() = this.currentMediaInBean

    fun getCurrentPosition() = this.currentPosition

    fun getMediaDuration() = this.mediaDuration
}
