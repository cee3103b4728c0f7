/*
 * Looks up the title-bar views once, when the object is built, and keeps each as a nullable field,
 * so every setter quietly skips a view the layout does not have. The setTitle overloads all lead
 * to the three-argument form; the shorter ones supply a hidden back button or one that calls
 * activity.onBackPressed. The right-hand setters show either the image or the text, each with its
 * own listener.
 */
package com.base.commonlibrary.utils

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.commonlibrary.R

/**
 * Fills the title bar found in view: back button (iv_back), title (tv_title) and a right-hand
 * image (iv_right) or text (tv_right). A screen without those views is left as it is.
 */
class TitleUtil(private val activity: Activity, view: View) {
    private val back: ImageView? = view.findViewById(R.id.iv_back)
    private val title: TextView? = view.findViewById(R.id.tv_title)
    private val rightImage: ImageView? = view.findViewById(R.id.iv_right)
    private val rightText: TextView? = view.findViewById(R.id.tv_right)

    fun setTitle(title: String?) {
        setTitle(false, title)
    }

    fun setTitle(isBack: Boolean, title: String?) {
        setTitle(isBack, View.OnClickListener { activity.onBackPressed() }, title)
    }

    fun setTitle(isBack: Boolean, onClickListener: View.OnClickListener, title: String?) {
        // The listener is set even when the button is hidden, so a later visibility change needs
        // no second call.
        back?.visibility = if (isBack) View.VISIBLE else View.GONE
        back?.setOnClickListener(onClickListener)
        this.title?.text = title
    }

    fun setRightTitle(drawableRes: Int, onClickListener: View.OnClickListener) {
        rightImage?.run {
            setImageResource(drawableRes)
            // The right-hand views are only ever made visible here; nothing in this class hides
            // them again.
            visibility = View.VISIBLE
            setOnClickListener(onClickListener)
        }
    }

    fun setRightTitle(text: String?, onClickListener: View.OnClickListener) {
        rightText?.run {
            this.text = text
            visibility = View.VISIBLE
            setOnClickListener(onClickListener)
        }
    }
}
