/*
 * A FrameLayout that inflates the toast_view layout into itself when it is built, and exposes
 * setters for the text, colour and size of its toastText child.
 */
package com.base.commonlibrary.utils

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.base.commonlibrary.R

class ToastView : FrameLayout {
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    private var toastText: TextView? = null

    private fun init(context: Context) {
        addView(View.inflate(context, R.layout.toast_view, null))
        // Every constructor runs init, so the setters can rely on toastText being set. A layout
        // without that id makes the setters throw.
        toastText = findViewById(R.id.toastText)
    }

    fun setText(text:String){
        toastText!!.text = text
    }

    fun setTextColor(color:Int){
        toastText!!.setTextColor(color)
    }

    /**
     * The Int is applied in scaled pixels, so 14 gives 14sp.
     */
    fun setTextSize(size : Int){
        toastText!!.textSize = size.toFloat()
    }
}
