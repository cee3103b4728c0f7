package com.raltaren.laohucaijing.ui.membervip.companystock

import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.StaticLayout
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Shows a long text folded to a few lines, ending with a suffix (e.g. "...更多") whose coloured part can be tapped.
 */
class TextViewSuffixWrapper(val textView: TextView) {

    var suffix: CharSequence? = null
        private set
    var transition: Transition? = AutoTransition()
    var sceneRoot: ViewGroup? = null
    private var mainContent: CharSequence = ""
    private val suffixSpans = ArrayList<Triple<Int, Int, Any>>()
    private val collapsedLines = if (textView.maxLines in 1..10) textView.maxLines else 3

    fun setMainContent(content: CharSequence) {
        mainContent = content
        textView.text = content
    }

    fun setSuffix(suffix: CharSequence) {
        this.suffix = suffix
    }

    /**
     * Colours suffix[start, end) with colorRes; a tap there calls the listener.
     */
    fun suffixColor(start: Int, end: Int, colorRes: Int, listener: View.OnClickListener?) {
        suffixSpans.add(Triple(start, end, ForegroundColorSpan(ContextCompat.getColor(textView.context, colorRes))))
        if (listener != null) {
            suffixSpans.add(Triple(start, end, object : ClickableSpan() {
                override fun onClick(widget: View) = listener.onClick(widget)
                override fun updateDrawState(ds: TextPaint) {}
            }))
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }

    /**
     * Folds the text to its first lines plus the suffix, once the view knows its width.
     */
    fun collapse(animate: Boolean) {
        textView.post {
            val root = sceneRoot
            if (animate && root != null) TransitionManager.beginDelayedTransition(root, transition)
            textView.maxLines = Int.MAX_VALUE
            textView.text = folded(textView.width - textView.paddingLeft - textView.paddingRight)
        }
    }

    private fun folded(width: Int): CharSequence {
        val s = suffix ?: return mainContent
        if (width <= 0) return mainContent
        val layout = StaticLayout(mainContent, textView.paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false)
        if (layout.lineCount <= collapsedLines) return mainContent
        var end = layout.getLineEnd(collapsedLines - 1)
        val lineStart = layout.getLineStart(collapsedLines - 1)
        while (end > lineStart && textView.paint.measureText(mainContent, lineStart, end) + textView.paint.measureText(s, 0, s.length) > width) end--
        while (end > lineStart && mainContent[end - 1] == '\n') end--
        val text = SpannableStringBuilder(mainContent.subSequence(0, end)).append(s)
        for ((from, to, span) in suffixSpans) text.setSpan(span, end + from, end + to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return text
    }
}
