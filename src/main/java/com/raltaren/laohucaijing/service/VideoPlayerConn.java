/*
 * Connects UI code to VideoPlayerService as a bound-service connection. Once connected, it casts
 * the binder, gives it the UI listener, and then forwards play, pause, seek and speed requests to
 * it. Every method except isPlaying dereferences the binder, so it needs onServiceConnected to
 * have run first.
 */
package com.raltaren.laohucaijing.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.text.TextUtils;

import com.raltaren.laohucaijing.data.MediaDatasConstans;
import com.raltaren.laohucaijing.listener.MediaPlayUIListener;
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean;

public class VideoPlayerConn implements ServiceConnection {

    private MediaPlayUIListener mediaPlayUIListener;
    private VideoPlayerService.VideoPlayerBinder videoPlayerBinder;


    public VideoPlayerConn(MediaPlayUIListener mediaPlayUIListener) {
        this.mediaPlayUIListener = mediaPlayUIListener;
    }

    public boolean isPlaying() {
        if (videoPlayerBinder != null)
            return videoPlayerBinder.isPlaying();
        else
            return false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        // The cast holds only when the service runs in the same process, because VideoPlayerBinder
        // is a plain local Binder subclass.
        videoPlayerBinder = (VideoPlayerService.VideoPlayerBinder) binder;
        videoPlayerBinder.setListener(mediaPlayUIListener);
    }

    /**
     * Progress is in seconds; the service multiplies it by 1000 before seeking.
     */
    public void mediaSeekTo(int progress) {
        videoPlayerBinder.seekTo(progress);
    }


    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    /**
     * While playing, the same id toggles playback and a different id restarts with the new bean. A
     * paused player resumes without comparing ids. Any other state, such as idle or completed,
     * starts the given bean.
     */
    public void onClickPlay(MediaPlayerBean mediaPlayerBean) {
        if (videoPlayerBinder.isPlaying()) {
            MediaPlayerBean currentMediaBean = MediaDatasConstans.INSTANCE.getCurrentMediaInBean();
            if (TextUtils.equals(currentMediaBean.getId(), mediaPlayerBean.getId())) {
                videoPlayerBinder.startOrStop();
            } else {
                startMedia(mediaPlayerBean);
            }
        } else if (videoPlayerBinder.isPause()) {
            videoPlayerBinder.startOrStop();
        } else {
            startMedia(mediaPlayerBean);
        }
    }

    public void startMedia(MediaPlayerBean mediaPlayerBean) {
        videoPlayerBinder.startMedia(mediaPlayerBean);
    }

    public void startOrStop() {
        videoPlayerBinder.startOrStop();
    }

    public void changeplayerSpeed() {
        videoPlayerBinder.changeplayerSpeed();
    }
}
