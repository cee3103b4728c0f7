/*
 * Holds one app-wide floating window, built from the float_view layout, that the user can drag,
 * show and hide. The enum's single INSTANCE serves as the singleton. creatWindow fills its
 * lateinit view fields, and it must run before hint or show, because reading an unset lateinit
 * property throws. show ignores rapid repeat taps and checks the overlay permission against the
 * top activity, asking for it when missing.
 */
package com.raltaren.laohucaijing.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Point
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.base.commonlibrary.utils.ActivityUtils
import com.base.commonlibrary.utils.DeviceUtils
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.widget.floatwindow.FloatWindow
import com.raltaren.laohucaijing.widget.floatwindow.permission.FloatPermission
import java.io.Serializable

enum class FloatManager : Serializable {

    INSTANCE;

    private lateinit var floatView: View
    lateinit var floatWindow: FloatWindow
        private set
    private val mFloatPermission = FloatPermission()

    private lateinit var imageViewImg: ImageView
    private lateinit var imageViewClose: ImageView

    private lateinit var textMediaName: TextView

    /**
     * Reads the display height in pixels from the window manager and is used only to place the
     * window's starting position.
     */
    private fun getScreenHeight(context: Context): Int {
        val point = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.getSize(point)
        return point.y
    }

    fun creatWindow(context: Context) {
        floatView = LayoutInflater.from(context).inflate(R.layout.float_view, null)
        imageViewClose = floatView.findViewById(R.id.fm_float_close)
        textMediaName = floatView.findViewById(R.id.text_media_name)
        imageViewClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The close icon only hides the window and keeps the floatWindow reference, so
                // show can display it again.
                floatWindow.hidden()
            }
        })
        // The window starts at x = 0 and at 70% of screen height, truncated to an Int. For
        // example, a 2000-pixel-tall screen gives y = 1400. It is also set to auto-align,
        // non-modal and movable.
        floatWindow = FloatWindow.With(context, floatView)
            .setAutoAlign(true)
            .setModality(false)
            .setMoveAble(true)
            .setStartLocation(0, (getScreenHeight(context) * 0.7).toInt())
            .create()
    }

    fun hint() {
        floatWindow.hidden()
    }

    fun show() {
        val fastClick = DeviceUtils.isFastDoubleClick()
        // When DeviceUtils reports this tap as too soon after the previous one, nothing happens.
        if (fastClick) return
        if (mFloatPermission.isHavePermission(ActivityUtils.getTopActivity())) {
            floatWindow.show()
        } else {
            // Without permission, the dialog's positive button calls gotoPermission on the top
            // activity, and the negative button dismisses it. The window is not shown during this
            // call either way.
            AlertDialog.Builder(ActivityUtils.getTopActivity())
                .setTitle("授权")
                .setMessage("显示悬浮窗，需要开启悬浮窗权限")
                .setPositiveButton("去授权", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        mFloatPermission.gotoPermission(ActivityUtils.getTopActivity())
                    }
                })
                .setNegativeButton("取消", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        di.dismiss()
                    }
                })
                .show()
        }
    }

    fun upData() {
    }

}
