/*
 * Keeps one float for the whole app in a static slot. Builder.show inflates the layout into a
 * FloatContainer, links the container and EasyFloat both ways, and attaches the container to the
 * activity's content view. The static show, hide and show(activity) later act on that slot.
 * FloatContainer turns touches past the slop into a drag by changing its own translation, and the
 * callbacks from registerCallback hear each step.
 */
package com.raltaren.laohucaijing.widget.easyfloat

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.raltaren.laohucaijing.widget.easyfloat.enums.SidePattern
import com.raltaren.laohucaijing.widget.easyfloat.interfaces.FloatCallbacks
import com.raltaren.laohucaijing.widget.easyfloat.interfaces.OnInvokeView

/**
 * One float inside the app's pages: a layout laid over the current activity's content, dragged by
 * touch (settling at a side when asked) and moved along to whichever activity shows it.
 */
class EasyFloat private constructor(private val container: FloatContainer, private val callbacks: FloatCallbacks.Builder?) {

    /**
     * Made only through with(activity); its settings apply only when show() is called.
     */
    class Builder internal constructor(private val activity: Activity) {
        private var sidePattern = SidePattern.DEFAULT
        /**
         * Top-left with zero offsets unless setGravity is called.
         */
        private var gravity = Gravity.START or Gravity.TOP
        private var offsetX = 0
        private var offsetY = 0
        private var layoutId = 0
        private var invokeView: OnInvokeView? = null
        private var callbacks: FloatCallbacks? = null

        fun setSidePattern(sidePattern: SidePattern) = apply { this.sidePattern = sidePattern }

        fun setGravity(gravity: Int, offsetX: Int, offsetY: Int) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun setLayout(layoutId: Int, invokeView: OnInvokeView?) = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun registerCallback(block: FloatCallbacks.Builder.() -> Unit) = apply {
            // The block runs at once and fills the new FloatCallbacks' builder; a second call
            // replaces all callbacks.
            callbacks = FloatCallbacks().also { block(it.builder) }
        }

        /**
         * Builds the float (replacing an earlier one) and shows it over the activity.
         */
        fun show() {
            // Only one float exists, so the earlier container leaves its parent before the new one
            // is built.
            current?.let { remove(it.container) }
            val container = FloatContainer(activity, sidePattern)
            // Inflated against the container so the layout's root params are read, then added by
            // hand below.
            val content = LayoutInflater.from(activity).inflate(layoutId, container, false)
            container.addView(content)
            container.layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity
            ).apply {
                // Only a relative END gravity puts offsetX into rightMargin; every other
                // horizontal gravity, centre included, puts it into leftMargin.
                if ((gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) == Gravity.END) rightMargin = offsetX else leftMargin = offsetX
                topMargin = offsetY
            }
            val float = EasyFloat(container, callbacks?.builder)
            // The back reference lets the container reach the callbacks while handling touches.
            container.float = float
            current = float
            // The caller binds the content before it is attached and laid out.
            invokeView?.invoke(content)
            attach(activity, container)
            // Always reports success with no message, once the float is attached.
            callbacks?.builder?.createdResult?.invoke(true, null, content)
            // Fired directly here, because setVisible fires it only on a change from hidden.
            callbacks?.builder?.show?.invoke(content)
        }
    }

    /**
     * The float's frame; it takes a touch over from its children once it becomes a drag.
     */
    @SuppressLint("ViewConstructor")
    internal class FloatContainer(activity: Activity, private val sidePattern: SidePattern) : FrameLayout(activity) {
        /**
         * Null until Builder.show sets it; callbacks are skipped while it is null.
         */
        var float: EasyFloat? = null
        private val slop = ViewConfiguration.get(activity).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var dragging = false

        override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = ev.rawX
                    downY = ev.rawY
                    dragging = false
                    // The touchEvent callback sees only the down of each gesture.
                    float?.callbacks?.touchEvent?.invoke(child(), ev)
                }
                // Movement beyond the slop on either axis starts a drag. From then on this returns
                // true, the child gets a cancel, and the rest of the gesture comes to
                // onTouchEvent.
                MotionEvent.ACTION_MOVE -> if (Math.abs(ev.rawX - downX) > slop || Math.abs(ev.rawY - downY) > slop) {
                    dragging = true
                }
            }
            return dragging
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouchEvent(ev: MotionEvent): Boolean {
            when (ev.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    // Moves by the change since the previous event. The first move still measures
                    // from the down point, so the float catches up with the finger, slop included.
                    translationX += ev.rawX - downX
                    translationY += ev.rawY - downY
                    downX = ev.rawX
                    downY = ev.rawY
                    float?.callbacks?.drag?.invoke(child(), ev)
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Snaps on release only when RESULT_HORIZONTAL was chosen; DEFAULT leaves the
                    // float where it was dropped.
                    if (sidePattern == SidePattern.RESULT_HORIZONTAL) settle()
                    dragging = false
                    float?.callbacks?.dragEnd?.invoke(child())
                }
            }
            // Always true, so a down that no child took starts a drag straight away, without the
            // slop check.
            return true
        }

        /**
         * Snaps horizontally by comparing the float's centre with the parent's middle. For
         * example, parent 1080, left 0, width 200 and translationX 600 give centre 700, so
         * translationX becomes 880 and the right edge meets the parent's. With translationX 300
         * the centre is 400, so translationX goes back to 0. Nothing happens while the float is
         * detached.
         */
        private fun settle() {
            val parentWidth = (parent as? View)?.width ?: return
            val center = left + translationX + width / 2f
            translationX = if (center < parentWidth / 2f) -left.toFloat() else (parentWidth - width - left).toFloat()
        }

        fun child(): View = getChildAt(0)
    }

    companion object {
        /**
         * Holds the single float between calls and across activities.
         */
        private var current: EasyFloat? = null

        @JvmStatic
        fun with(activity: Activity) = Builder(activity)

        /**
         * Shows the float again where it is.
         */
        @JvmStatic
        fun show() {
            // Changes visibility only; the float stays over whichever activity it was attached to.
            current?.setVisible(true)
        }

        /**
         * Shows the float over this activity, moving it there when it was over another.
         */
        @JvmStatic
        fun show(activity: Activity) {
            val float = current ?: return
            // Moves the container when its parent is another activity's content; its translation
            // and margins go with it.
            attach(activity, float.container)
            float.setVisible(true)
        }

        @JvmStatic
        fun hide(activity: Activity) {
            // Hidden with GONE wherever it is attached.
            current?.setVisible(false)
        }

        @JvmStatic
        fun getFloatView(): View? = current?.container?.child()

        private fun attach(activity: Activity, container: View) {
            val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
            // Already attached here, so it is left as it is and keeps its place among the
            // content's children.
            if (container.parent === content) return
            // A view can have only one parent, so it must leave the old one before addView.
            remove(container)
            content.addView(container)
        }

        private fun remove(container: View) {
            (container.parent as? ViewGroup)?.removeView(container)
        }
    }

    private fun setVisible(visible: Boolean) {
        val wanted = if (visible) View.VISIBLE else View.GONE
        // Repeated calls with the same state change nothing and fire no callback.
        if (container.visibility == wanted) return
        container.visibility = wanted
        if (visible) callbacks?.show?.invoke(container.child()) else callbacks?.hide?.invoke(container.child())
    }
}
