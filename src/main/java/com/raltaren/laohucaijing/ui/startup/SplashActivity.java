/*
 * Runs the launch screen: it reads an ad record saved in MMKV under "showad1" and then shows an
 * image ad with a three-second skip countdown, plays a muted video ad through an
 * HttpProxyCacheServer proxy URL, or simply waits 2000 ms. initView loads the "first_installation"
 * flag and calls isShowQuotes, which picks the branch from the ad's media type. The branches leave
 * through jumpActivity, which opens MainActivity when its flag is true and GuideActivity
 * otherwise, or through toMain. Tapping an ad opens it via ExtKt.jumpAd, and coming back to this
 * activity (onRestart) goes straight to MainActivity.
 */
package com.raltaren.laohucaijing.ui.startup;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.MediaController;

import butterknife.BindView;

import com.base.commonlibrary.utils.ImageUtils;
import com.base.commonlibrary.utils.MMKVUtils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.gyf.immersionbar.ImmersionBar;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseApplication;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.base.BaseSplashActivity;
import com.raltaren.laohucaijing.bean.AdBean;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.startup.contract.SplashContract;
import com.raltaren.laohucaijing.ui.startup.presenter.SplashPresenter;
import com.raltaren.laohucaijing.utils.ExtKt;
import com.raltaren.laohucaijing.views.CustomVideoView;
import com.raltaren.laohucaijing.widget.textview.CountdownTextView;

public class SplashActivity extends BaseSplashActivity<SplashPresenter> implements SplashContract.View {

    private static final String TAG = "SplashActivity";
    private static final int MY_PERMISSIONS_WRITE_EXTERNAL_STORAGE = 1;
    @BindView(R.id.image_Splash)
    ImageView imageSplash;
    @BindView(R.id.splash_fl)
    FrameLayout splash_fl;
    @BindView(R.id.sv_video)
    CustomVideoView sf_video;
    @BindView(R.id.txt_countdown)
    CountdownTextView txtCountdown;
    /**
     * Default address, replaced by the ad's video URL in the video branch before initVideo reads
     * it.
     */
    String videoUrl = "http://cdn.example/video/launch_ad/video_test01.mp4";
    private boolean isLoadVideo = false;
    /**
     * Passed to jumpActivity on the timed paths: true leads to MainActivity, false to
     * GuideActivity.
     */
    private boolean first_installation = false;
    /**
     * Seconds for the video countdown, kept as text as it arrives from the ad record.
     */
    private String videotime = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        ImmersionBar.with(this).init();
        // Defaults to false when the key is absent, so without a stored flag the timed paths open
        // GuideActivity.
        first_installation = MMKVUtils.INSTANCE.decodeBoolean("first_installation", false);
        // The argument is not read by isShowQuotes; the branch is chosen from stored data alone.
        isShowQuotes(true);
    }

    @Override
    public void isChangeIcon(boolean isChange) {

    }

    @Override
    public void isShowQuotes(boolean isShowQuotes) {
        // With no stored ad record, the screen just waits 2000 ms and then jumps.
        if (MMKVUtils.INSTANCE.containsKey("showad1")) {
            final AdBean bean = MMKVUtils.INSTANCE.decodeParcelable("showad1", AdBean.class);
            try {
                // Media type 0 selects the image ad, 1 the video ad; any other type or a null
                // record takes the plain 2000 ms jump.
                if (bean != null && bean.getMediaType() == 0) {

                    // The image, click handler and countdown are all set up only after 2000 ms, so
                    // the plain splash shows first.
                    imageSplash.postDelayed(() -> {
                        if (!TextUtils.isEmpty(bean.getImages())) {
                            ImageUtils.INSTANCE.setContent(mContext).loadImageSplasAd(bean.getImages(), imageSplash);
                        }
                        imageSplash.setOnClickListener(view -> {
                            if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                                // Only an ad with status 0 is opened; otherwise the tap does
                                // nothing and the countdown continues to its normal jump.
                                if (bean.getStatus() == 0) {
                                    txtCountdown.onPause();
                                    ExtKt.jumpAd(mActivity, bean);
                                    txtCountdown.setText("跳过 1");
                                }
                            }
                        });
                        // Three-second countdown whose end calls jumpActivity with the stored flag
                        // and no extra delay.
                        txtCountdown.initTimeDurationAndListener(3, "", "跳过 ", () -> jumpActivity(first_installation, 0));
                        // An explicit tap on the countdown always goes to MainActivity, whatever
                        // the stored flag is.
                        txtCountdown.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                jumpActivity(true, 0);
                            }
                        });
                        txtCountdown.setVisibility(View.VISIBLE);

                    }, 2000);
                } else if (bean != null && bean.getMediaType() == 1) {
                    // The video duration is kept as a string and parsed with Integer.valueOf when
                    // the countdown starts; a null or non-numeric value falls back to the plain jump.
                    videotime = bean.getVideoTime();
                    // The URL must be set before initVideo, which reads videoUrl rather than
                    // taking a parameter.
                    videoUrl = bean.getVideoUrl();
                    initVideo();
                    sf_video.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The video tap opens the ad only when it has a URL, pausing both
                            // playback and the countdown first.
                            if (bean != null && !TextUtils.isEmpty(bean.getUrl())) {
                                txtCountdown.onPause();
                                sf_video.pause();
                                ExtKt.jumpAd(mActivity, bean);
                            }
                        }
                    });
                } else {
                    jumpActivity(first_installation, 2000);
                }
            } catch (Exception e) {
                // Catches only exceptions from the synchronous setup above; code inside the posted
                // runnables runs later, outside this try.
                jumpActivity(first_installation, 2000);
            }
        } else {
            jumpActivity(first_installation, 2000);
        }

    }

    @Override
    public void loadData() {
        // initView has already run the ad logic and scheduled the one jump.
    }

    /**
     * 广告数据初始化
     */
    private void initVideo() {
        // The countdown is paused while the video is prepared; it is started from the delayed
        // runnable below.
        txtCountdown.onPause();
        HttpProxyCacheServer proxy = BaseApplication.getProxy(this);

        String localPathUrl;
        String netUrl = videoUrl;

        // "showvideo" stores the last played ad URL; a new URL is saved and the proxy is shut down
        // before its proxy URL is fetched.
        if (MMKVUtils.INSTANCE.decodeString("showvideo", "").equals(netUrl)) {
            localPathUrl = proxy.getProxyUrl(netUrl);

        } else {
            MMKVUtils.INSTANCE.encode("showvideo", netUrl);
            proxy.shutdown();
            localPathUrl = proxy.getProxyUrl(netUrl);

        }

        sf_video.findFocus();
        // The cache check only feeds the log and does not change which path is played.
        if (proxy.isCached(videoUrl)) {
            Log.i("aaaa", "已缓存");

        } else {
            Log.i("aaaa", "未缓存");
        }
        Log.i("aaaapath", localPathUrl);
        sf_video.setVideoPath(localPathUrl);
        MediaController mediaController = new MediaController(this);
        mediaController.setVisibility(View.GONE);
        sf_video.setMediaController(mediaController);
        sf_video.seekTo(1);
        sf_video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Muted and not looping, so the completion listener below fires once at the end of
                // the clip.
                mp.setVolume(0, 0);
                mp.setLooping(false);
                mp.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                    @Override
                    public boolean onInfo(MediaPlayer mp, int what, int extra) {
                        // On the first rendered frame the background is cleared and the countdown
                        // is raised above the video surface so it stays visible and tappable.
                        if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                            sf_video.setBackgroundColor(Color.TRANSPARENT);
                            sf_video.setZOrderMediaOverlay(true);
                            txtCountdown.bringToFront();
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                txtCountdown.setStateListAnimator(null);
                                txtCountdown.setVisibility(View.VISIBLE);
                            }
                            // video started;
                            return true;
                        }
                        return false;
                    }
                });
            }
        });

        sf_video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                toMain();
            }
        });
        // Replaces any earlier click listener on the countdown; a tap here always goes to
        // MainActivity.
        txtCountdown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(true, 0);
            }
        });
        // Two seconds later the countdown length is parsed; for example "15" gives a 15-second
        // countdown, and its end and the end of the clip both call toMain.
        imageSplash.postDelayed(() -> {
            int seconds;
            try {
                seconds = Integer.valueOf(videotime);
            } catch (NumberFormatException e) {
                jumpActivity(first_installation, 0);
                return;
            }
            sf_video.start();

            imageSplash.setVisibility(View.GONE);
            sf_video.setVisibility(View.VISIBLE);
            // The video surface is drawn on top of the window, and the countdown is shown over it.
            sf_video.setZOrderOnTop(true);
            txtCountdown.setVisibility(View.VISIBLE);
            txtCountdown.initTimeDurationAndListener(seconds, "", "跳过 ", () -> toMain());
        }, 2000);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // These keys are consumed, so back and volume presses do nothing on the splash screen;
        // other keys go to the default handling.
        if (keyCode == KeyEvent.KEYCODE_HOME || keyCode == KeyEvent.KEYCODE_BACK ||
                keyCode == KeyEvent.KEYCODE_STAR || keyCode == KeyEvent.KEYCODE_SYM ||
                keyCode == KeyEvent.KEYCODE_CALL || keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Returning to this activity, for example after the ad opened by jumpAd, skips any remaining
     * countdown and goes to MainActivity.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        toMain();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Finishing here removes the splash from the back stack, so Back from MainActivity does not
     * return to it.
     */
    private void toMain() {
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    /**
     * 页面跳转处理
     */
    final void jumpActivity(boolean isMainActivity, int time) {
        // Posted on imageSplash's handler after time milliseconds (0 for an immediate post); only
        // the MainActivity path finishes this activity.
        imageSplash.postDelayed(() -> {

            if (isMainActivity) {
                toMain();

            } else {
                startActivity(GuideActivity.class);
            }

        }, time);
    }
}
