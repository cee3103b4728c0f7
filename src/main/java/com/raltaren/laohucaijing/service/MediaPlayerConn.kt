/*
 * Connects UI code to the media playback service. When the system delivers the binder in
 * onServiceConnected, the class keeps it, attaches the listener given at construction, and
 * forwards every later call to it. Before that, the calls that return a number or flag throw
 * NullPointerException, getPlayInbean returns null, and the rest do nothing because of safe calls.
 * The two onClickPlay overloads compare the tapped item with the current one stored in
 * MediaPlayerDatas to decide whether to toggle playback or start a new item.
 */
package com.raltaren.laohucaijing.service

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.text.TextUtils
import com.raltaren.laohucaijing.listener.MediaPlayUIListener
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean

class MediaPlayerConn(private val mediaPlayUIListener: MediaPlayUIListener) : ServiceConnection {

    /**
     * This stays null until onServiceConnected runs, and onServiceDisconnected does not clear it.
     */
    private var mediaPlayerBinder: MediaPlayerService.MediaPlayerBinder? = null


    override fun onServiceDisconnected(name: ComponentName?) {
    }

    fun currentPosition(): Int {
        // This throws instead of returning a default, so callers must wait for the connection;
        // isPlaying and mediaDuration follow the same rule.
        if (mediaPlayerBinder != null) {
            return mediaPlayerBinder?.currentPosition()!!
        } else {
            throw NullPointerException()
        }
    }

    val isPlaying: Boolean get() {
        if (mediaPlayerBinder != null) {
            return mediaPlayerBinder?.isPlaying()!!
        } else {
            throw NullPointerException()
        }
    }

    fun mediaDuration(): Int {
        if (mediaPlayerBinder != null) {
            return mediaPlayerBinder?.mediaDuration()!!
        } else {
            throw NullPointerException()
        }
    }

    fun getPlayInbean(): MediaPlayerBean? {
        // This returns null rather than throwing when the binder is not yet connected.
        return mediaPlayerBinder?.getPlayInbean()
    }

    /**
     * 开始播放音频
     */
    fun startMedia(bean: MediaPlayerBean) {
        mediaPlayerBinder?.startMedia(bean)
    }

    /**
     * 开始播放音频
     */
    private fun startMedia(bean: NewsletterAndNewsBean, position: Int) {
        // Newsletter items pass null as the media bean, so the binder receives the
        // NewsletterAndNewsBean together with its list position.
        mediaPlayerBinder?.startMedia(null, bean, position)
    }


    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        //调用绑定服务成功后执行
        mediaPlayerBinder = service as MediaPlayerService.MediaPlayerBinder
        mediaPlayerBinder?.setMediaPlayUIListener(mediaPlayUIListener)
    }

    /**
     * 开始或者停止
     */
    fun startOrStop() {
        mediaPlayerBinder?.startOrStop()
    }

    /**
     * 切换播放倍速
     */
    fun changeplayerSpeed() {
        mediaPlayerBinder?.changeplayerSpeed()
    }

    fun setMediaPlayUIListener(listener: MediaPlayUIListener?) {
        // This replaces the listener on the binder; the type allows null.
        mediaPlayerBinder?.setMediaPlayUIListener(listener)
    }

    /**
     * 播放下一个音频
     */
    fun nextMedia(bean: MediaPlayerBean, mediaPlayUIListener: MediaPlayUIListener?) {
        // Playback starts before the listener is swapped, so anything the binder reports during
        // startMedia goes to the previously set listener.
        mediaPlayerBinder?.startMedia(bean)
        mediaPlayerBinder?.setMediaPlayUIListener(mediaPlayUIListener)
    }


    /**
     * 用于快进的跳转到播放
     */
    fun mediaSeekTo(length: Int) {
        mediaPlayerBinder?.seekTo(length)
    }

    /**
     * 列表点击事件
     */
    fun onClickPlay(bean: MediaPlayerBean) {
        // A matching id toggles playback, while a different id, or no current media, starts the
        // tapped bean. Both isPlaying branches do the same thing. For example, with current id 5,
        // tapping 5 toggles and tapping 7 starts 7. After a newsletter was set, currentMediaInBean
        // is null, so the tapped bean always starts fresh.
        if (MediaPlayerDatas.INSTANCE.currentMediaInBean != null) {
            if (mediaPlayerBinder?.isPlaying() == true) {
                if (MediaPlayerDatas.INSTANCE.currentMediaInBean!!.id == bean?.id) {
                    startOrStop()//同一音频点击暂停或开始
                } else {
                    startMedia(bean!!)//不同音频点击播放
                }
            } else {
                if (MediaPlayerDatas.INSTANCE.currentMediaInBean!!.id == bean?.id) {
                    startOrStop()//同一音频点击暂停或开始
                } else {
                    startMedia(bean!!)//不同音频点击播放
                }
            }
        } else {
            startMedia(bean!!)
        }
    }

    /**
     * 列表点击事件
     */
    fun onClickPlay(bean: NewsletterAndNewsBean, position: Int) {
        // This applies the same rule keyed on newsId. TextUtils.equals treats two null ids as
        // equal, and position is forwarded only when new playback starts.
        if (MediaPlayerDatas.INSTANCE.getCurrentNewsletterInBean() != null) {
            if (mediaPlayerBinder?.isPlaying() == true) {
                if (TextUtils.equals(
                        MediaPlayerDatas.INSTANCE.getCurrentNewsletterInBean()!!.newsId,
                        bean.newsId
                    )
                ) {
                    startOrStop()//同一音频点击暂停或开始
                } else {
                    startMedia(bean!!, position)//不同音频点击播放
                }
            } else {
                if (TextUtils.equals(
                        MediaPlayerDatas.INSTANCE.getCurrentNewsletterInBean()!!.newsId,
                        bean.newsId
                    )
                ) {
                    startOrStop()//同一音频点击暂停或开始
                } else {
                    startMedia(bean!!, position)//不同音频点击播放
                }
            }
        } else {
            startMedia(bean!!, position)
        }
    }
}
