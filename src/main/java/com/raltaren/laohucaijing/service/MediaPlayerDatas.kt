/*
 * Holds process-wide playback state as an enum singleton: the duration, the position, and which
 * MediaPlayerBean or NewsletterAndNewsBean is current. Setting the duration or position, or
 * calling the start, stop, completion and prepare methods, pushes the change to every listener
 * registered through addListener. Listeners stay referenced until reMoveListener is called. After
 * setCurrentMediaInBean, at most one of the two current beans is non-null.
 */
package com.raltaren.laohucaijing.service

import com.base.commonlibrary.utils.LogUtil
import com.raltaren.laohucaijing.listener.MediaPlayUIListener
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean
import java.io.Serializable

enum class MediaPlayerDatas:Serializable {
    INSTANCE;

    /**
     * The HashSet ignores duplicate registrations, and its iteration order is not defined, so
     * listeners are notified in no fixed order.
     */
    private val setListener = HashSet<MediaPlayUIListener>()
    /**
     * 当前音频的总长度
     */
    var mediaDuration: Int = 0
        set(length) {
            // The value is stored before notifying, so a listener that reads mediaDuration sees
            // the new value; the currentPosition setter works the same way.
            field = length
            if (setListener.size > 0) {
                setListener.forEach {
                    it.mediaDuration(length)
                }
            }
        }

    /**
     * 当前的音频的播放进度
     */
    var currentPosition: Int = 0
        set(length) {
            LogUtil.e("playPosition$length")
            field = length
            if (setListener.size > 0) {
                setListener.forEach {
                    it.currentPosition(length)
                }
            }
        }

    /**
     * 存储当前音频作用于当前固定音频
     */
    var currentMediaInBean: MediaPlayerBean? = null
        private set

    /**
     * 最新快报
     */
    private var newsletterBean: NewsletterAndNewsBean? = null
    var currentNewsPosition = 0
    fun getCurrentNewsletterInBean():NewsletterAndNewsBean?{
        return newsletterBean
    }

    private var isPlayCompletion = true
    /**
     * 播放完成重新初始化data
     */
    fun dataOnCompletion() {
        // Resetting the position goes through its setter, so listeners get currentPosition(0)
        // before onCompletion.
        currentMediaInBean?.doIng=(0)
        this.isPlayCompletion = true
        currentPosition = (0)
        if (setListener.size > 0) {
            setListener.forEach {
                it.onCompletion()
            }
        }
    }

    /**
     * If both beans are given, the second check runs last, so the newsletter wins and
     * currentMediaInBean ends up null. If neither is given, nothing changes.
     */
    fun setCurrentMediaInBean(
        mediaBean: MediaPlayerBean? = null,
        newsBean: NewsletterAndNewsBean? = null
    ) {
        if(mediaBean!=null){
            this.currentMediaInBean = mediaBean
            this.newsletterBean = null
        }
        if(newsBean!=null){
            this.currentMediaInBean = null
            this.newsletterBean = newsBean
        }
    }

    /**
     * 监听当前音频状态
     */
    fun addListener(listener: MediaPlayUIListener) {
        setListener.add(listener)
    }

    /**
     * 停止播放
     */
    fun stopMediaPlayer() {
        // doIng becomes 0 here and 1 in startMediaPlayer, but only on the current media bean; a
        // current newsletter bean is not touched.
        currentMediaInBean?.doIng=(0)
        if (setListener.size > 0) {
            setListener.forEach {
                it.mediaStop()
            }
        }
    }

    /**
     * 开始播放
     */
    fun startMediaPlayer() {
        currentMediaInBean?.doIng=(1)
        if (setListener.size > 0) {
            setListener.forEach {
                it.mediaStart()
            }
        }
    }

    /**
     * 准备播放
     */
    fun prepareAsync(mediaBean: MediaPlayerBean? = null,
                     newsBean: NewsletterAndNewsBean? = null,
                     position:Int) {
        // This only forwards the event; the current bean changes only through
        // setCurrentMediaInBean.
        if (setListener.size > 0) {
            setListener.forEach {
                it.prepareAsync(mediaBean, newsBean,position)
            }
        }
    }

    /**
     * 移除当前监听
     */
    fun reMoveListener(listener: MediaPlayUIListener) {
        setListener.remove(listener)
    }
}
