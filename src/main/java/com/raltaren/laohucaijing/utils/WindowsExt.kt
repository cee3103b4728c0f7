/*
 * Shows a popup with a three-step vertical seek bar that sets a WebView's text size. The stored
 * size "1", "2" or "3" maps to seek positions 0, 50 and 100 and to textZoom 90, 100 and 110. The
 * chosen size is saved with MMKV under "newsdetails_webfontsize", so the next popup opens at the
 * saved step.
 */
package com.raltaren.laohucaijing.utils

import android.content.Context
import android.os.Build
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import com.base.commonlibrary.utils.MMKVUtils
import com.base.commonlibrary.widget.CustomPopWindow
import com.base.commonlibrary.widget.seekbar.OnRangeChangedListener
import com.base.commonlibrary.widget.seekbar.RangeSeekBar
import com.base.commonlibrary.widget.seekbar.VerticalRangeSeekBar
import com.raltaren.laohucaijing.R

/**
 * Step indicator drawables, one per step: the first list marks the first two steps as reached, and
 * the second marks only the first.
 */
private val minMiddleIds: ArrayList<Int> =
    arrayListOf(R.drawable.font_set_reach, R.drawable.font_set_reach, R.drawable.font_set_reach_no)
private val minIds: ArrayList<Int> =
    arrayListOf(R.drawable.font_set_reach, R.drawable.font_set_reach_no, R.drawable.font_set_reach_no)

fun showFontSetPopup(
    mContext: Context,
    mWebView: WebView,
    mView: View
) {
    // Focusable and outside-touchable, so a tap outside the popup dismisses it; it opens as a
    // drop-down anchored under mView.
    CustomPopWindow.PopupWindowBuilder(mContext)
        .setView(R.layout.popup_fontset)
        .size(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        .setAnimationStyle(R.style.pop_animation_center)
        .setFocusable(true)
        .enableBackgroundDark(false)
        .setOutsideTouchable(true)
        .create()
        .apply {
            // Wired to the popup's inflated content before it is shown, so the seek bar shows the
            // saved step when the popup appears.
            initFontSetPopWindow(mWebView, popupWindow.contentView)
            showAsDropDown(mView)
        }

}

private fun initFontSetPopWindow(mWebView: WebView, view: View) {
    val fontSetSeekBar: VerticalRangeSeekBar = view.findViewById(R.id.seekbar_fontset)
    fontSetSeekBar.setStepsDrawable(minMiddleIds)
    // The default is "2" when nothing is stored. The position is (size - 1) * 50, so "2" gives 50
    // and "3" gives 100.
    val fontSize = MMKVUtils.decodeString("newsdetails_webfontsize", "2")!!
    val value = ((fontSize.toInt() - 1) * 50).toFloat()
    fontSetSeekBar.setProgress(value, value)

    fontSetSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun onRangeChanged(
            view: RangeSeekBar,
            leftValue: Float,
            rightValue: Float, isFromUser: Boolean
        ) {
            // Only the exact step values 0, 50 and 100 change the zoom and the stored size; any
            // other value only swaps the step drawables.
            if (leftValue >= 50) {
                if (leftValue == 50.0f) {
                    mWebView.settings.textZoom = 100
                    MMKVUtils.encode("newsdetails_webfontsize", "2")
                } else if (leftValue == 100.0f) {
                    mWebView.settings.textZoom = 110
                    MMKVUtils.encode("newsdetails_webfontsize", "3")
                }
                // At 50 or above, the first two step indicators show as reached; below 50, only
                // the first does.
                view.setStepsDrawable(minMiddleIds)
            } else {
                view.setStepsDrawable(minIds)
                if (leftValue == 0f) {
                    mWebView.settings.textZoom = 90
                    MMKVUtils.encode("newsdetails_webfontsize", "1")
                }
            }
        }

        override fun onStartTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        }

        override fun onStopTrackingTouch(view: RangeSeekBar, isLeft: Boolean) {
        }
    })
}
