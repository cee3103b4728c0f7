/*
 * Plays one audio item at a time, taken from either a MediaPlayerBean or a NewsletterAndNewsBean,
 * and hands bound clients a Binder to control it. A client binds, sets a MediaPlayUIListener, then
 * calls startMedia, which resets the player, sets the source and prepares it asynchronously.
 * onPrepared then starts playback, reports the bean and duration, and starts a Handler tick that
 * reports the position every second. The tick stops on pause, completion or destroy, and
 * startOrStop resumes it. The listener should be set before startMedia, or the prepare and start
 * callbacks are lost.
 */
package com.raltaren.laohucaijing.service

import android.app.Service
import android.content.Intent
import android.media.MediaPlayer
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.text.TextUtils

import com.base.commonlibrary.utils.MMKVUtils
import com.raltaren.laohucaijing.listener.MediaPlayUIListener
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean

/**
 * 语音播放
 */
class MediaPlayerService : Service(), MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {
    /**
     * onBind returns this same lazy instance on every bind, so all bound clients drive the same
     * service.
     */
    private val mediaPlayerBinder by lazy { MediaPlayerBinder() }
    /**
     * First touched in onCreate, where the prepared and completion listeners are attached before
     * any source is set.
     */
    private val mediaPlayer: MediaPlayer by lazy { MediaPlayer() }
    //播放实体
    private var playInbean: MediaPlayerBean? = null
    /**
     * After startMedia, at most one of playInbean and newsInBean is non-null; the other is cleared
     * so onPrepared can report which kind of item is playing.
     */
    private var newsInBean: NewsletterAndNewsBean? = null
    /**
     * The no-argument Handler binds to the looper of the thread that builds the service, the main
     * thread, so the position tick runs there.
     */
    private val mHandler = Handler()
    private var mediaPlayUIListener:MediaPlayUIListener?=null
    inner class MediaPlayerBinder : Binder() {
        /**
         * 所属的服务
         */
        private val service: MediaPlayerService
            get() = this@MediaPlayerService

        /**
         * 新开始多媒体
         */
        fun startMedia(mediaBean: MediaPlayerBean? = null, newsBean: NewsletterAndNewsBean? = null, position: Int = 0) {
            // Callers pass one bean. If both are given, the news bean is handled second and is the
            // one that ends up playing.
            service.startMedia(mediaBean, newsBean,position)
        }

        /**
         * 获取播放的位置
         */
        fun currentPosition(): Int {
            return service.mediaPlayer.currentPosition;
        }

        /**
         * 获取当前正在播放的bean
         */
        fun getPlayInbean(): MediaPlayerBean? {
            return service.playInbean
        }

        /**
         *是否正在播放
         */
        fun isPlaying(): Boolean {
            return service.mediaPlayer.isPlaying
        }

        /**
         * 获取总时长
         */
        fun mediaDuration(): Int {
            return service.mediaPlayer.duration
        }

        /**
         * 拖动音频
         */
        fun seekTo(length: Int) {
            service.seekTo(length)
        }

        /**
         * 设置多媒体播放监听
         */
        fun setMediaPlayUIListener(mediaPlayUIListener: MediaPlayUIListener?) {
            service.mediaPlayUIListener = mediaPlayUIListener
        }

        /**
         * 停止开始
         */
        fun startOrStop() {
            service.startOrStop()
        }

        /**
         * 按保存的倍速播放
         */
        fun changeplayerSpeed() {
            // Reads the speed saved under "media_speed", using 1.0 when none is stored, and
            // applies it to a copy of the current playback params.
            service.mediaPlayer.playbackParams = service.mediaPlayer.playbackParams.setSpeed(MMKVUtils.decodeFloat("media_speed", 1.0f) ?: 1.0f)
        }
    }

    override fun onCompletion(mp: MediaPlayer) {
        // The tick stops, and one final position is pushed before the completion callback so the
        // UI can show the end point.
        mHandler.removeCallbacks(mRunnable)
        mediaPlayUIListener?.currentPosition(mediaPlayer.currentPosition)
        mediaPlayUIListener?.onCompletion()
    }

    override fun onPrepared(mp: MediaPlayer) {
        mediaPlayUIListener?.currentMediaInBean(playInbean,newsInBean);
        mediaPlayUIListener?.mediaDuration(mediaPlayer.duration);
        mediaPlayer.start()
        mediaPlayUIListener?.mediaStart();
        // Removing before posting keeps a single tick loop when a new item is prepared while an
        // earlier one is still ticking.
        mHandler.removeCallbacks(mRunnable)
        mHandler.post(mRunnable);
    }

    override fun onBind(intent: Intent?): IBinder? {
        return mediaPlayerBinder
    }

    override fun onCreate() {
        super.onCreate()
        mediaPlayer.setOnPreparedListener(this)
        mediaPlayer.setOnCompletionListener(this)
    }

    private fun seekTo(length: Int) {
        // The argument is in seconds, while the player takes milliseconds: seekTo(90) seeks to
        // 90000 ms. The position callbacks report milliseconds.
        mediaPlayer.seekTo(length * 1000)
    }

    private fun startMedia(mediaBean: MediaPlayerBean?, newsBean: NewsletterAndNewsBean?, position: Int) {
        if(mediaBean!=null){
            playInbean = mediaBean;
            newsInBean = null;
            // The player must be reset before a new data source can be set on one that already
            // holds a source.
            mediaPlayer.reset()
            // With an empty url the player stays reset and is never prepared, so onPrepared never
            // fires, but the listener still receives prepareAsync.
            if (!TextUtils.isEmpty(mediaBean.url)){
                mediaPlayer.setDataSource(mediaBean.url);
                mediaPlayer.prepareAsync();
            }
            mediaPlayUIListener?.prepareAsync(mediaBean);
        }

        if(newsBean!= null){
            newsInBean = newsBean;
            playInbean = null;
            mediaPlayer.reset()
            mediaPlayer.setDataSource(newsBean.voiceUrl);
            mediaPlayer.prepareAsync();
            // The position is only handed to the listener. The player itself prepares from the
            // start of the file.
            mediaPlayUIListener?.prepareAsync(null,newsBean,position);
        }
    }

    private fun startOrStop() {
        mediaPlayer?. let {
            // Toggles the state: pausing stops the tick, and resuming posts the tick again before
            // starting.
            if (mediaPlayer.isPlaying) {
                mHandler.removeCallbacks(mRunnable)
                mediaPlayer.pause()
                mediaPlayUIListener?.mediaStop();
            } else {
                mHandler.post(mRunnable)
                mediaPlayer.start()
                mediaPlayUIListener?.mediaStart();
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacks(mRunnable)
        mediaPlayer?.let {
            it.stop();
            mediaPlayUIListener?.mediaStop();
            // After release the lazy instance cannot be reused, so the service must be recreated
            // to play again.
            it.release();
        }
    }

    private val mRunnable = object :Runnable {
        override fun run() {
            mediaPlayUIListener?.currentPosition(mediaPlayer.currentPosition)
            // Reposts itself every 1000 ms until removeCallbacks is called in onCompletion,
            // startOrStop or onDestroy.
            mHandler.postDelayed(this, 1000);
        }
    }
}
