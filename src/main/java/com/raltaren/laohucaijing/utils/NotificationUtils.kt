/*
 * Builds and posts system notifications through a fluent setter chain: each setter stores a value
 * in a field and returns this, and getNotification, sendNotification or sendNotificationCompat
 * later copy those fields into a builder. On API 26 and above, construction registers one
 * low-importance channel, and both builders target that channel. Below API 26 the support-library
 * builder is used instead. Stored values persist between calls, so one configured instance keeps
 * producing notifications with the same settings until a setter changes them.
 */
package com.raltaren.laohucaijing.utils

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.widget.RemoteViews
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

/**
 * Wraps the given context, so getSystemService and applicationContext resolve through it.
 */
class NotificationUtils(base: Context) : ContextWrapper(base) {
    /**
     * Cached system manager, filled on the first getManager call.
     */
    private var mManager: NotificationManager? = null
    private var intent: PendingIntent? = null
    /**
     * An empty ticker and a zero whenTime mean "not set": the builders skip setTicker and setWhen,
     * so the platform's default timestamp applies.
     */
    private var ticker: String = ""
    private var remoteViews: RemoteViews? = null
    private var whenTime: Long = 0
    private var sound: Uri? = null
    private var defaults: Int = 0
    /**
     * Extra Notification.flags bits ORed onto every built notification, for example FLAG_NO_CLEAR
     * to keep it from being swiped away.
     */
    private var flags: IntArray? = null
    private var pattern: LongArray? = null
    private var priority: Int = 0
    private var onlyAlertOnce: Boolean = false
    private var ongoing: Boolean = false

    @TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel() {
        // IMPORTANCE_LOW means notifications on this channel are shown without sound on API 26 and
        // above, whatever is passed to setSound.
        val importance = NotificationManager.IMPORTANCE_LOW
        val notificationChannel = NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance)
        notificationChannel.canBypassDnd()
        notificationChannel.enableLights(true)
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_SECRET
        notificationChannel.lightColor = Color.RED
        notificationChannel.canShowBadge()
        notificationChannel.enableVibration(false)
        notificationChannel.audioAttributes
        notificationChannel.group
        notificationChannel.setBypassDnd(true)
        notificationChannel.vibrationPattern = longArrayOf(0)
        notificationChannel.shouldShowLights()

        // Creating a channel whose id already exists leaves the user's changes to that channel in
        // place, so creating one on every construction does not reset them.
        getManager()!!.createNotificationChannel(notificationChannel)
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private fun getChannelNotification(title: String?, content: String?, icon: Int): Notification.Builder {
        // Tapping the notification dismisses it because auto-cancel is on; ongoing and priority
        // come straight from the setters, with defaults false and 0.
        val builder = Notification.Builder(applicationContext, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(content)
            .setSmallIcon(icon)
            .setOngoing(ongoing)
            .setPriority(priority)
            .setOnlyAlertOnce(onlyAlertOnce)
            .setAutoCancel(true)
        // A custom RemoteViews replaces the standard title and text layout in the notification
        // shade.
        if (null != remoteViews) {
            builder.setContent(remoteViews)
        }
        if (null != intent) {
            builder.setContentIntent(intent)
        }
        if (ticker.isNotEmpty()) {
            builder.setTicker(ticker)
        }
        if (whenTime != 0L) {
            builder.setWhen(whenTime)
        }
        if (null != sound) {
            builder.setSound(null)
        }
        if (defaults != 0) {
            builder.setDefaults(8)
        }
        if (null != pattern) {
            builder.setVibrate(null)
        }
        return builder
    }

    /**
     * Used below API 26 by getNotification and sendNotification, and on every API level by
     * sendNotificationCompat; on 26 and above it still targets CHANNEL_ID, so the notification
     * goes to the same channel.
     */
    private fun getNotificationCompat(title: String?, content: String?, icon: Int): NotificationCompat.Builder {
        val builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= 26) {
            builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
        } else {
            builder = NotificationCompat.Builder(applicationContext)
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT)
        }
        builder.setContentTitle(title)
        builder.setContentText(content)
        builder.setSmallIcon(icon)
        builder.setPriority(priority)
        builder.setOnlyAlertOnce(onlyAlertOnce)
        builder.setOngoing(ongoing)
        if (null != remoteViews) {
            builder.setContent(remoteViews)
        }
        if (null != intent) {
            builder.setContentIntent(intent)
        }
        if (ticker.isNotEmpty()) {
            builder.setTicker(ticker)
        }
        if (whenTime != 0L) {
            builder.setWhen(whenTime)
        }
        // Sound and defaults are applied here only when set; defaults is a bitmask of
        // Notification.DEFAULT_* values, and 0 requests none.
        if (null != sound) {
            builder.setSound(sound)
        }
        if (defaults != 0) {
            builder.setDefaults(defaults)
        }
        builder.setAutoCancel(true)
        return builder
    }

    fun setOnlyAlertOnce(onlyAlertOnce: Boolean): NotificationUtils {
        this.onlyAlertOnce = onlyAlertOnce
        return this
    }

    fun clearNotification() {
        getManager()!!.cancelAll()
    }

    /**
     * Fetches the system NotificationManager lazily and caches it; callers apply !! because the
     * cast either succeeds or throws, so the result is non-null.
     */
    fun getManager(): NotificationManager? {
        if (mManager == null) {
            mManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        }
        return mManager
    }

    fun setDefaults(defaults: Int): NotificationUtils {
        this.defaults = defaults
        return this
    }

    fun setFlags(vararg flags: Int): NotificationUtils {
        this.flags = flags
        return this
    }

    fun setVibrate(pattern: LongArray): NotificationUtils {
        this.pattern = pattern
        return this
    }

    fun setSound(sound: Uri): NotificationUtils {
        this.sound = sound
        return this
    }

    fun setTicker(ticker: String): NotificationUtils {
        this.ticker = ticker
        return this
    }

    fun setWhen(`when`: Long): NotificationUtils {
        this.whenTime = `when`
        return this
    }

    fun setPriority(priority: Int): NotificationUtils {
        this.priority = priority
        return this
    }

    fun setOngoing(ongoing: Boolean): NotificationUtils {
        this.ongoing = ongoing
        return this
    }

    /**
     * Builds the notification without posting it, so the caller can post or reuse it; the stored
     * flags are applied afterwards.
     */
    fun getNotification(title: String, content: String, icon: Int): Notification {
        val notification: Notification
        notification = if (Build.VERSION.SDK_INT >= 26) {
            getChannelNotification(title, content, icon).build()
        } else {
            getNotificationCompat(title, content, icon).build()
        }
        // Flags are ORed onto the built object, not set through the builder, so these bits add to
        // whatever the builder set. Example: auto-cancel already set plus setFlags(FLAG_NO_CLEAR)
        // gives both bits.
        if (flags != null && flags!!.isNotEmpty()) {
            for (f in flags!!) {
                notification.flags = notification.flags or f
            }
        }
        return notification
    }

    /**
     * Equivalent to getNotification followed by notify; posting again with the same notifyId
     * replaces the notification already shown under that id.
     */
    fun sendNotification(notifyId: Int, title: String, content: String, icon: Int) {
        val notification: Notification = if (Build.VERSION.SDK_INT >= 26) {
            getChannelNotification(title, content, icon).build()
        } else {
            getNotificationCompat(title, content, icon).build()
        }
        if (flags != null && flags!!.isNotEmpty()) {
            for (f in flags!!) {
                notification.flags = notification.flags or f
            }
        }
        getManager()!!.notify(notifyId, notification)
    }

    /**
     * Always goes through NotificationCompat, whatever the API level.
     */
    fun sendNotificationCompat(notifyId: Int, title: String, content: String, icon: Int) {
        val notification = getNotificationCompat(title, content, icon).build()
        if (flags != null && flags!!.isNotEmpty()) {
            for (f in flags!!) {
                notification.flags = notification.flags or f
            }
        }
        getManager()!!.notify(notifyId, notification)
    }

    fun setContentIntent(intent: PendingIntent): NotificationUtils {
        this.intent = intent
        return this
    }

    fun setContent(remoteViews: RemoteViews): NotificationUtils {
        this.remoteViews = remoteViews
        return this
    }

    companion object {
        private const val CHANNEL_NAME = "laohucaijing_huanqiu_Channel"
        /**
         * Public, so code outside this class can post to the same channel.
         */
        const val CHANNEL_ID = "laohucaijing_huanqiu"
    }

    /**
     * Declared after the fields, so mManager is already initialised to null when
     * createNotificationChannel calls getManager; Kotlin runs property initialisers and init
     * blocks in the order they appear in the source.
     */
    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel()
        }
    }
}
