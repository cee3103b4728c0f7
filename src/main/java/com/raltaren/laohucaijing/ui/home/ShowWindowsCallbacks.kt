/*
 * Supplies the floating-window event handlers that tie the window's look to a
 * NewsletterFragmentNew. Invoking it with a FloatCallbacks.Builder registers handlers for
 * creation, show, hide, dismiss, touch, drag and drag end. Show and hide start and stop the
 * fragment's animation. The touch, drag and drag-end handlers restyle the ll_float layout inside
 * the window. Each handler reads the fragment's fields when its event fires, not when it is
 * registered.
 */
package com.raltaren.laohucaijing.ui.home

import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import com.raltaren.laohucaijing.R
import com.raltaren.laohucaijing.widget.easyfloat.interfaces.FloatCallbacks
import com.orhanobut.logger.Logger

/**
 * 悬浮窗各状态回调
 */
internal class ShowWindowsCallbacks(newsletterFragmentNew: NewsletterFragmentNew) : (FloatCallbacks.Builder) -> Unit {


    /**
     * Every handler reads this when its event fires, so reassigning it sends later events to
     * another fragment.
     */
    var fragment = newsletterFragmentNew




    override fun invoke(builder: FloatCallbacks.Builder) {
        builder.createResult { isCreated, msg, view ->
            Logger.e("DSL:  $isCreated   $msg")
        }
        builder.show() {
            fragment.mAnimationDrawable?.start()
            fragment.imageMediastop?.setImageResource(R.mipmap.icon_stop)
        }
        builder.hide {
            fragment.mAnimationDrawable?.stop()
        }
        builder.dismiss {

        }
        builder.touchEvent { view, event ->
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Only the initial press resets the background; the !! throws if the window view
                // lacks ll_float.
                view.findViewById<LinearLayout>(R.id.ll_float)!!
                    .setBackgroundResource(R.drawable.shape_bg_white_16dp)
            }
        }
        builder.drag { view, motionEvent ->
            view.findViewById<LinearLayout>(R.id.ll_float)!!
                .setBackgroundResource(R.drawable.shape_bg_white_16dp)
        }
        builder.dragEnd {
            val linearLayout = it.findViewById<LinearLayout>(R.id.ll_float)!!
            val location = IntArray(2)
            linearLayout.getLocationOnScreen(location)
            // While ll_closestop is visible the plain shape is kept; otherwise the layout's screen
            // x picks the side.
            if(fragment.ll_closestop!!.visibility == View.VISIBLE){
                linearLayout.setBackgroundResource(R.drawable.shape_bg_white_16dp)
            }else{
                // Example: a left edge at x = 350 picks the right-side shape, at x = 120 the left
                // one; exactly 200 counts as left.
                linearLayout.setBackgroundResource(if (location[0] > 200) R.drawable.shape_bg_white_16dp_right else R.drawable.shape_bg_white_16dp_left)
            }

        }
    }

}
