/*
 * Application subclass that sets up process-wide services and keeps shared static state. onCreate
 * stores the instance in mApp, creates the PushHandler, initialises utility, user, crash and
 * logging modules, and installs a default TLS socket factory. The static block registers
 * SmartRefreshLayout header and footer creators that read mApp, so they only work once onCreate
 * has run. Media player callbacks from MediaPlayUIListener are forwarded one-to-one to
 * MediaPlayerDatas.INSTANCE, and PushHandler writes incoming messages into the static cid,
 * isCIDOnLine and payloadData fields.
 */
package com.raltaren.laohucaijing.base;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.base.commonlibrary.base.CommonApp;
import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.github.mikephil.charting.CommonModule;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.listener.MediaPlayUIListener;
import com.raltaren.laohucaijing.service.MediaPlayerConn;
import com.raltaren.laohucaijing.service.MediaPlayerDatas;
import com.raltaren.laohucaijing.ui.column.bean.NewsletterAndNewsBean;
import com.raltaren.laohucaijing.ui.media.bean.MediaPlayerBean;
import com.raltaren.laohucaijing.ui.news.bean.NewsBean;
import com.raltaren.laohucaijing.utils.MyFileNameGenerator;
import com.raltaren.laohucaijing.utils.crash.CrashHandler;
import com.raltaren.laohucaijing.widget.smartrefresh.SmartRefreshFooter;
import com.raltaren.laohucaijing.widget.smartrefresh.SmartRefreshHeader;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.security.SecureRandom;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.jetbrains.annotations.Nullable;

public class BaseApplication extends CommonApp implements MediaPlayUIListener {

    /**
     * Set in onCreate and null before it, so getInstance and the refresh creators depend on
     * onCreate having run.
     */
    public static BaseApplication mApp;
    public static String cid = "", isCIDOnLine = "";
    /**
     * Each RECEIVE_MESSAGE_DATA message appends its text plus a newline, and nothing in this class
     * clears it.
     */
    public static StringBuilder payloadData = new StringBuilder();
    public static boolean isSignError;
    public static Context mContext;
    public static Context appContext;

    /**
     * Created in onCreate; sendMessage(Message) throws NullPointerException if called before that.
     */
    private static PushHandler handler;
    private static String oaid;
    /**
     * Only set through the two-argument setIsSupportOaid; getErrorCode returns it as a decimal
     * string, "0" until then.
     */
    private static int errorCode;
    private static boolean isSupportOaid = true;
    private        int     msgCount;  //消息数量
    private        int     sendCount; //5秒内的消息数量
    /**
     * Time of the most recent of the first three messages counted by sendMessage(String); it stops
     * changing after the third.
     */
    private        long    msgTime;
    /**
     * Zero means no 20-second window is running; otherwise it holds the time the fourth message
     * arrived.
     */
    private        long    noNotifyTime;
    private HttpProxyCacheServer proxy;
    /**
     * Built at construction time with this instance as its argument, before onCreate runs.
     */
    private  MediaPlayerConn  mediaPlayerConn=new MediaPlayerConn(this);
    private int messageCount=1;
    static {
//        设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // Ignores the supplied context and uses mApp's application context; creators run
                // only when a layout is built, after onCreate has set mApp.
                return new SmartRefreshHeader(mApp.getApplicationContext());
            }
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new SmartRefreshFooter(mApp.getApplicationContext());
            }
        });
    }

    public static String getErrorCode() {
        return String.valueOf(errorCode);
    }

    public static BaseApplication getInstance() {
        return mApp;
    }

    public static String getOaid() {
        return oaid;
    }

    public static void setIsSupportOaid(boolean supportOaid) {
        isSupportOaid = supportOaid;
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    /**
     * Sets the support flag and the error code together, so getErrorCode matches the latest
     * failure.
     */
    public static void setIsSupportOaid(boolean supportOaid, int errorCode) {
        isSupportOaid = supportOaid;
        BaseApplication.errorCode = errorCode;
    }

    /**
     * 返回代理对象
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        // The cast requires the application context to be this class; any other type throws
        // ClassCastException.
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        // The first call builds the proxy and stores it on the application; later calls return the
        // same instance.
        return app.proxy == null ? (app.proxy = app.newProxy()) : app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        // Cache capped at 1024*1024*1024 bytes (1 GiB) and one cached file, with names made by
        // MyFileNameGenerator.
        return new HttpProxyCacheServer.Builder(this)
                .maxCacheSize(1024 * 1024 * 1024)
                .maxCacheFilesCount(1)
                .fileNameGenerator(new MyFileNameGenerator())
                .build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext so classes in secondary dex files can load before
        // onCreate uses them.
        MultiDex.install(this);
    }

    public static void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getInstance and the refresh creators see this instance during the rest
        // of startup.
        mApp = this;
        mContext=getApplicationContext();
        CommonModule.init(mContext);
        if (null == handler) {
            // Handler() binds to the calling thread's Looper; onCreate runs on the main thread, so
            // push messages are handled there.
            handler = new PushHandler();
        }
        Utils.init(this);
        initUser();
        CrashHandler.getInstance().init(this);
        Logger.addLogAdapter(new AndroidLogAdapter());
        handleSSLHandshake();
    }

    private void initUm() {
    }

    private void initSdk() {
    }

    private void initUser() {
        UserConstans.initApp(mApp);
    }

    public void handleSSLHandshake() {
        try {
            // Null key and trust managers make init use the installed providers' defaults; the
            // resulting factory becomes the default for HttpsURLConnection instances created
            // later. Any exception is swallowed and leaves the previous default in place.
            SSLContext sc = SSLContext.getInstance("TLS");
            sc.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
        } catch (Exception ignored) {
        }
    }

    private void sendNotification(String title, @DrawableRes int iconResID, @Nullable Intent intent, NewsBean news) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (null == notificationManager) {
            return;
        }
    }


    @Override
    public void prepareAsync(@Nullable MediaPlayerBean mediaBean, @Nullable NewsletterAndNewsBean newsletterBean, int position) {
        MediaPlayerDatas.INSTANCE.prepareAsync(mediaBean, newsletterBean, position);

    }

    @Override
    public void mediaStart() {
        MediaPlayerDatas.INSTANCE.startMediaPlayer();
    }

    @Override
    public void mediaStop() {
        MediaPlayerDatas.INSTANCE.stopMediaPlayer();
    }

    @Override
    public void onCompletion() {
        MediaPlayerDatas.INSTANCE.dataOnCompletion();

    }
    /**
     * 获取播放器的状态类
     */
    public MediaPlayerConn getServiceConnection(){
        // Returns the connection created when the application object was constructed, so every
        // caller shares it.
        return mediaPlayerConn;
    }


    @Override
    public void mediaDuration(int duration) {
        //音频长度
        LogUtil.e("音频长度==" + duration);
        MediaPlayerDatas.INSTANCE.setMediaDuration(duration);
    }

    @Override
    public void currentPosition(int currentPosition) {
        //音频当前播放的时间进度
        MediaPlayerDatas.INSTANCE.setCurrentPosition(currentPosition);
    }
    @Override
    public void currentMediaInBean(@Nullable MediaPlayerBean mediaBean, @Nullable NewsletterAndNewsBean newsletterBean) {
     MediaPlayerDatas.INSTANCE.setCurrentMediaInBean(mediaBean,newsletterBean);
    }

    public void cleanNotify(int currentTab) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (null != notificationManager) {
            // Cancels the notification whose id equals currentTab; it does nothing if the
            // notification service is unavailable.
            notificationManager.cancel(currentTab);
        }
    }
    /**
     * Dispatches on msg.what; the first three cases cast msg.obj to String, so any other object
     * type throws ClassCastException, and unknown codes are ignored.
     */
    public static class PushHandler extends Handler {
        public static final int RECEIVE_MESSAGE_DATA = 0;  //数据
        public static final int RECEIVE_CLIENT_ID    = 1;  //id
        public static final int RECEIVE_ONLINE_STATE = 2;  //在线状态
        public static final int SHOW_TOAST           = 3;  //toast

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case RECEIVE_MESSAGE_DATA://数据
                    // The newline keeps successive payloads on separate lines of the shared
                    // buffer.
                    payloadData.append((String) msg.obj);
                    payloadData.append("\n");
                    LogUtil.i("payloadData====" + payloadData);
                    break;
                case RECEIVE_CLIENT_ID://获取cid
                    cid = (String) msg.obj;
                    LogUtil.i("payloadData====" + cid);
                    break;
                case RECEIVE_ONLINE_STATE:// 判断CID是否在线
                    isCIDOnLine = (String) msg.obj;
                    LogUtil.i("payloadData====" + cid);
                    break;
                case SHOW_TOAST:
                    LogUtil.i("Toast_msg====" + (String) msg.obj);
                    break;
            }
        }
    }

    /**
     * Counts messages in bursts. Starting from zero, calls 1 to 3 raise msgCount to 3 and update
     * msgTime; call 4 sets noNotifyTime; any call more than 20000 ms after that resets the
     * counters.
     */
    public synchronized void sendMessage(String title) {
        messageCount++;
        // After the third message msgTime no longer moves, so sendCount grows only for calls
        // within 5000 ms of that third message.
        if (System.currentTimeMillis() - msgTime < 5000) {
            sendCount++;
        }
        //前3条只记录时间和数量
        if (msgCount < 3) {
            msgTime = System.currentTimeMillis();
            msgCount++;
        } else if (noNotifyTime == 0) {
            noNotifyTime = System.currentTimeMillis();

        }
        // The noNotifyTime != 0 test is needed because with a zero start time the difference is
        // always above 20000 and would reset the counters during the first three messages.
        if ((System.currentTimeMillis() - noNotifyTime) > 20000 && noNotifyTime != 0) { // 超过20s后重置计数
            msgCount = 0;
            noNotifyTime = 0;
            sendCount = 0;
        }

    }
}
