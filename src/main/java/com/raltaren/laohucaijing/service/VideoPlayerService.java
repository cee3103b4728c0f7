/*
 * Runs a headless VideoView inside a bound service and drives a UI listener from it. Clients reach
 * it through VideoPlayerBinder, which sets the listener and forwards start, toggle, seek and speed
 * calls to the service's own methods. VideoView state changes push most listener callbacks:
 * preparing, prepared, start, pause and completion. A self-reposting runnable on a shared Handler
 * reports the playback position once a second while playback runs. Most callbacks and tick
 * restarts are skipped until a listener has been set.
 */
package com.raltaren.laohucaijing.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.MMKVUtils;
import xyz.doikki.videoplayer.player.VideoView;
import com.raltaren.laohucaijing.listener.MediaPlayUIListener;
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean;

public class VideoPlayerService extends Service {

    private VideoView mVideoView;
    private VideoPlayerBinder playerBinder;
    private MediaPlayerBean playInbean;
    private MediaPlayUIListener mediaPlayUIListener;
    /**
     * Set true only on STATE_PAUSED while a listener exists, and cleared on every STATE_PLAYING;
     * the binder's isPause reads it.
     */
    private boolean isPause = false;

    /**
     * Static, so all instances share it; it is bound to the looper of whichever thread first
     * initializes the class.
     */
    private static Handler mHandler = new Handler();
    /**
     * Each tick reports the current position and reposts itself 1000 ms later. When the position
     * has reached the duration, it also reports completion.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (null != mediaPlayUIListener) {
                if (mVideoView.getCurrentPosition() >= mVideoView.getDuration()) {
                    mHandler.removeCallbacks(mRunnable);
                    mediaPlayUIListener.onCompletion();
                }
                mediaPlayUIListener.currentPosition((int) mVideoView.getCurrentPosition());
            }
            mHandler.postDelayed(this, 1000);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return playerBinder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mVideoView = new VideoView(this);
        // Created once per service instance; onBind hands the same binder to every client.
        playerBinder = new VideoPlayerBinder();

        mVideoView.addOnStateChangeListener(new VideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                // Completion reports to the listener before cancelling the tick, and cancels only
                // when a listener is set.
                if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {//播放结束
                    if (null != mediaPlayUIListener) {
                        mediaPlayUIListener.onCompletion();
                        mHandler.removeCallbacks(mRunnable);
                    }
                    LogUtil.e("播放完成");
                } else if (playState == VideoView.STATE_PLAYING) {
                    isPause = false;
                    if (null != mediaPlayUIListener) {
                        // Any pending tick is removed first, so repeated play events keep a single
                        // tick loop.
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.post(mRunnable);
                        mediaPlayUIListener.mediaStart();
                    }
                    LogUtil.e("播放中");
                } else if (playState == VideoView.STATE_PAUSED) {
                    if (null != mediaPlayUIListener) {
                        mediaPlayUIListener.mediaStop();
                        isPause = true;
                    }
                    mHandler.removeCallbacks(mRunnable);
                    LogUtil.e("播放暂停");
                } else if (playState == VideoView.STATE_PREPARING) {
                    if (null != mediaPlayUIListener) {
                        // The bean passed is the one stored by the most recent startMediaPlayback
                        // call.
                        mediaPlayUIListener.prepareAsync(playInbean, null, 0);
                    }
                    LogUtil.e("播放准备");
                } else if (playState == VideoView.STATE_PREPARED) {
                    // Preparation finishes by restarting the tick and reporting the bean,
                    // duration, start and current position. It then applies the stored
                    // "media_speed" value, or 1.0 when none is stored.
                    if (null != mediaPlayUIListener) {
                        LogUtil.e("播放长度==" + mVideoView.getDuration());
                        mHandler.removeCallbacks(mRunnable);
                        mHandler.post(mRunnable);
                        mediaPlayUIListener.currentMediaInBean(playInbean, null);
                        mediaPlayUIListener.mediaDuration((int) mVideoView.getDuration());
                        mediaPlayUIListener.mediaStart();
                        mediaPlayUIListener.currentPosition((int) mVideoView.getCurrentPosition());
                        float speed = MMKVUtils.INSTANCE.decodeFloat("media_speed", 1.0f);
                        mVideoView.setSpeed(speed);
                    }
                    LogUtil.e("播放准备完成");
                } else if (playState == VideoView.STATE_BUFFERING) {
                    LogUtil.e("播放缓冲中");
                } else if (playState == VideoView.STATE_BUFFERED) {
                    LogUtil.e("播放缓冲完成");
                } else if (playState == VideoView.STATE_START_ABORT) {
                    LogUtil.e("播放开始播放中止");
                }
                LogUtil.e("onPlayStateChanged2==" + playState);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The tick is cancelled before release so that it no longer queries the video view.
        mHandler.removeCallbacks(mRunnable);
        mVideoView.release();
    }

    /**
     * Each call delegates to the enclosing service instance, so all bound clients share one player
     * and one listener slot.
     */
    class VideoPlayerBinder extends Binder {

        VideoPlayerService getService() {
            return VideoPlayerService.this;
        }

        void setListener(MediaPlayUIListener mediaPlayUIListener) {
            // Replaces any earlier listener, so only the last client to connect receives
            // callbacks.
            getService().mediaPlayUIListener = mediaPlayUIListener;
        }

        public boolean isPlaying() {
            return getService().isVideoPlaying();
        }

        public boolean isPause() {
            return getService().isPause;
        }

        public void seekTo(int progress) {
            getService().seekTo(progress);
        }

        public void startMedia(MediaPlayerBean playerBean) {
            getService().startMediaPlayback(playerBean);
        }

        public void startOrStop() {
            getService().startOrStopPlayback();
        }

        public void changeplayerSpeed() {
            getService().changeplayerSpeed();
        }
    }

    boolean isVideoPlaying() {
        return mVideoView.isPlaying();
    }

    void startMediaPlayback(MediaPlayerBean playerBean) {
        playInbean = playerBean;
        // Releasing first drops the previous media before the new URL is set. A non-empty local
        // path takes precedence over the remote URL.
        mVideoView.release();
        if (!TextUtils.isEmpty(playerBean.getLocationPath())) {
            mVideoView.setUrl(playerBean.getLocationPath());
        } else {
            mVideoView.setUrl(playerBean.getUrl());
        }
        mVideoView.start();
    }

    void startOrStopPlayback() {
        // Uses the view's own playing flag rather than isPause, so a completed or idle player also
        // takes the resume branch.
        if (mVideoView.isPlaying()) {
            mVideoView.pause();
        } else {
            mVideoView.resume();
        }
    }

    /**
     * Resumes before seeking and converts seconds to milliseconds; for example, progress 90 seeks
     * to 90000. With a listener set, it restarts the tick and reports start right away.
     */
    public void seekTo(int progress) {
        mVideoView.resume();
        mVideoView.seekTo(progress * 1000);
        if (null != mediaPlayUIListener) {
            mHandler.removeCallbacks(mRunnable);
            mHandler.post(mRunnable);
            mediaPlayUIListener.mediaStart();
        }
    }

    public void changeplayerSpeed() {
        // Applies whatever speed is currently stored, so callers must write "media_speed" before
        // invoking this.
        float speed = MMKVUtils.INSTANCE.decodeFloat("media_speed", 1.0f);
        mVideoView.setSpeed(speed);
    }
}
