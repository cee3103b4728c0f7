/*
 * Shows a full-size popup with a bitmap preview and buttons that share that bitmap as an image
 * through the Umeng share SDK to the WEIXIN, WEIXIN_CIRCLE, QQ or SINA targets. showPopWindows
 * stores the caller's completion listener, then builds and centers the popup. It then hands the
 * popup's content view to initView, which sizes the preview and wires each button. Every share
 * registers this singleton as its UMShareListener, so shareCompleteListener is state shared across
 * popups, and the latest showPopWindows call decides who is notified. The cancel and result
 * callbacks notify that listener, the error callback only logs, and the start callback does
 * nothing.
 */
package com.raltaren.laohucaijing.views.dialog

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.base.commonlibrary.utils.DeviceUtils
import com.base.commonlibrary.utils.ToastUtils
import com.base.commonlibrary.utils.dp2px
import com.base.commonlibrary.widget.CustomPopWindow
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.listener.ShareCompleteListener
import com.orhanobut.logger.Logger
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

object NewsletterSharePopWindowUtils : UMShareListener {

    /**
     * Held by the singleton across calls and overwritten on each showPopWindows call; only
     * onCancel and onResult read it, after a share returns.
     */
    private var shareCompleteListener: ShareCompleteListener? = null    //分享

    /**
     * Each findViewById is forced non-null with !!, so a layout without one of these ids throws
     * here.
     */
    private fun initView(
        activity: Activity,
        bitmap: Bitmap,
        view: View,
        window: CustomPopWindow
    ) {
        val image_bitmap = view.findViewById<ImageView>(R.id.image_bitmap)!!
        val screenWidth = DeviceUtils.getScreenWidth(activity)
        // 按屏幕宽度与 270dp 的比例缩放图片高度
        val imgHeight = bitmap.height.toFloat() / (screenWidth / dp2px(activity, 270f))
        // Example: a screen 1620px wide, with 270dp equal to 810px, gives a ratio of 2, so a
        // 1200px-tall bitmap gets a 600px-tall view; the width is left to the layout.
        image_bitmap.layoutParams.height = imgHeight.toInt()
        image_bitmap.setImageBitmap(bitmap)
        view.findViewById<LinearLayout>(R.id.lin_share_wx)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Taps that DeviceUtils flags as fast double clicks are dropped.
                    if (!DeviceUtils.isFastDoubleClick()) {
                        // The same bitmap serves as both the shared image and its thumbnail, each
                        // with scale compression.
                        val imagenet = UMImage(activity, bitmap)
                        imagenet.compressStyle = UMImage.CompressStyle.SCALE//大小压缩，默认为大小压缩，适合普通很大的图
                        // The popup is dismissed before the install check, so it closes even when
                        // only the not-installed toast follows.
                        window.dissmiss()
                        if (isInstall(SHARE_MEDIA.WEIXIN, activity)) {
                            val image = UMImage(activity, bitmap)
                            image.compressStyle = UMImage.CompressStyle.SCALE
                            image.setThumb(imagenet)
                            // Completion, cancel and error for this share are reported back to
                            // this object's UMShareListener methods.
                            ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(this@NewsletterSharePopWindowUtils)
                                .withMedia(image)
                                .share()
                        } else {
                            ToastUtils.showShort("未安装微信")
                        }
                    }
                }
            })
        view.findViewById<LinearLayout>(R.id.lin_share_wxpyq)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        val imagenet = UMImage(activity, bitmap)
                        imagenet.compressStyle = UMImage.CompressStyle.SCALE//大小压缩，默认为大小压缩，适合普通很大的图
                        window.dissmiss()
                        // Sharing to WEIXIN_CIRCLE is gated on the WEIXIN install check.
                        if (isInstall(SHARE_MEDIA.WEIXIN, activity)) {
                            val image = UMImage(activity, bitmap)
                            image.compressStyle = UMImage.CompressStyle.SCALE
                            image.setThumb(imagenet)
                            ShareAction(activity)
                                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                                .setCallback(this@NewsletterSharePopWindowUtils)
                                .withMedia(image)
                                .share()
                        } else {
                            ToastUtils.showShort("未安装微信")
                        }
                    }
                }
            })
        view.findViewById<LinearLayout>(R.id.lin_share_qq)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        val imagenet = UMImage(activity, bitmap)
                        imagenet.compressStyle = UMImage.CompressStyle.SCALE//大小压缩，默认为大小压缩，适合普通很大的图
                        window.dissmiss()
                        if (isInstall(SHARE_MEDIA.QQ, activity)) {
                            val image = UMImage(activity, bitmap)
                            image.compressStyle = UMImage.CompressStyle.SCALE
                            image.setThumb(imagenet)
                            ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(this@NewsletterSharePopWindowUtils)
                                .withMedia(image)
                                .share()
                        } else {
                            ToastUtils.showShort("未安装QQ")
                        }
                    }
                }
            })
        view.findViewById<LinearLayout>(R.id.lin_share_wb)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (!DeviceUtils.isFastDoubleClick()) {
                        val imagenet = UMImage(activity, bitmap)
                        imagenet.compressStyle = UMImage.CompressStyle.SCALE//大小压缩，默认为大小压缩，适合普通很大的图
                        window.dissmiss()
                        if (isInstall(SHARE_MEDIA.SINA, activity)) {
                            val image = UMImage(activity, bitmap)
                            image.compressStyle = UMImage.CompressStyle.SCALE
                            image.setThumb(imagenet)
                            ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                                .setCallback(this@NewsletterSharePopWindowUtils)
                                .withMedia(image)
                                .share()
                        } else {
                            ToastUtils.showShort("未安装微博")
                        }
                    }
                }
            })
        // Closing only dismisses the popup; no share callback runs, so shareCompleteListener is
        // not notified.
        view.findViewById<TextView>(R.id.txt_close)!!
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    window.dissmiss()
                }
            })
    }

    /**
     * Asks UMShareAPI whether the app for the target platform is installed.
     */
    private fun isInstall(
        shareMedia: SHARE_MEDIA,
        context: Activity
    ): Boolean {
        return UMShareAPI.get(context).isInstall(context, shareMedia)
    }

    /**
     * Cancelling counts as completion for the caller, the same as a finished result.
     */
    override fun onCancel(p0: SHARE_MEDIA?) {
        shareCompleteListener?.completed()
        Logger.d("分享取消")
    }

    /**
     * Errors are only logged; the completion listener is not called on this path.
     */
    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {
        Logger.d("分享异常+$p1")
    }

    override fun onResult(p0: SHARE_MEDIA?) {
        shareCompleteListener?.completed()
        Logger.d("分享结束")
    }

    override fun onStart(p0: SHARE_MEDIA?) {
    }

    /**
     * 在中间显示popup
     */
    fun showPopWindows(
        mActivity: Activity,
        bitmap: Bitmap,
        shareCompleteListener: ShareCompleteListener? = null
    ) {
        // Both branches amount to assigning the argument, so a call without a listener clears one
        // left by an earlier popup.
        if (shareCompleteListener != null) this.shareCompleteListener = shareCompleteListener
        else this.shareCompleteListener = null
        var contentView: View? = null
        // Despite its name, builder holds the created CustomPopWindow, which the null check and
        // initView use below.
        val builder = CustomPopWindow.PopupWindowBuilder(mActivity).setView(R.layout.dialog_newsletter_share) //显示的布局，还可以通过设置一个View
            .size(-1, -1) //设置显示的大小，不设置就默认包裹内容
            .setAnimationStyle(R.style.pop_animation_center)
            .setFocusable(true) //是否获取焦点，默认为true
            .enableBackgroundDark(true)
            .setOutsideTouchable(true) //是否PopupWindow 以外触摸dissmiss
            .create()
        // The popup is shown first, and its buttons are wired right after within this same call.
        builder?.showCenter(mActivity)
        builder?.popupWindow?.contentView.also {
            contentView = it
        }
        // A missing window or content view throws here, after the popup is already shown, instead
        // of reaching initView.
        if (contentView==null) throw NullPointerException()
        if (builder==null)throw NullPointerException()
        initView(mActivity, bitmap,contentView!!, builder)
    }
}
