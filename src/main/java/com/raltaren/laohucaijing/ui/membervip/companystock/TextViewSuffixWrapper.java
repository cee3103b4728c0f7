/*
 * Folds a TextView's text to a fixed number of lines and appends a suffix whose ranges can be
 * coloured and made tappable. setMainContent stores the full text and shows it unfolded. The
 * suffix, suffixColor and sceneRoot are set up first; collapse then posts to the view so that its
 * width is known and swaps in the text built by folded. Span ranges are stored relative to the
 * suffix and shifted to the cut point on each fold, so one list serves any content.
 */
package com.raltaren.laohucaijing.ui.membervip.companystock;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.transition.AutoTransition;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a long text folded to a few lines, ending with a suffix (e.g. "...更多") whose coloured part can be tapped.
 */
public class TextViewSuffixWrapper {

    private final TextView textView;
    /**
     * Taken from maxLines at construction: a value from 1 to 10 is kept, and anything else, such
     * as 0, a negative value or a very large one, becomes 3.
     */
    private final int collapsedLines;
    /**
     * Each entry is {start, end, span}, with offsets counted from the start of the suffix. Entries
     * are only ever added, so repeated calls stack their spans.
     */
    private final List<Object[]> suffixSpans = new ArrayList<>();
    private CharSequence mainContent = "";
    private CharSequence suffix;
    private Transition transition = new AutoTransition();
    private ViewGroup sceneRoot;

    public TextViewSuffixWrapper(TextView textView) {
        this.textView = textView;
        int lines = textView.getMaxLines();
        collapsedLines = lines > 0 && lines <= 10 ? lines : 3;
    }

    public TextView getTextView() {
        return textView;
    }

    public CharSequence getSuffix() {
        return suffix;
    }

    public void setSuffix(CharSequence suffix) {
        this.suffix = suffix;
    }

    public Transition getTransition() {
        return transition;
    }

    public ViewGroup getSceneRoot() {
        return sceneRoot;
    }

    public void setSceneRoot(ViewGroup sceneRoot) {
        this.sceneRoot = sceneRoot;
    }

    public void setMainContent(CharSequence content) {
        mainContent = content;
        textView.setText(content);
    }

    /**
     * Colours suffix[start, end) with colorRes; a tap there calls the listener.
     */
    public void suffixColor(int start, int end, int colorRes, View.OnClickListener listener) {
        suffixSpans.add(new Object[]{start, end, new ForegroundColorSpan(ContextCompat.getColor(textView.getContext(), colorRes))});
        if (listener != null) {
            // The empty updateDrawState keeps ClickableSpan from applying the link colour and
            // underline, so the colour span alone decides the look.
            suffixSpans.add(new Object[]{start, end, new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                }
            }});
            // LinkMovementMethod is what delivers taps to a ClickableSpan, and it is set only when
            // a listener is given.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Folds the text to its first lines plus the suffix, once the view knows its width.
     */
    public void collapse(boolean animate) {
        // Posting waits until layout has run and getWidth is non-zero; with a width of 0, folded
        // would return the full text unfolded.
        textView.post(() -> {
            if (animate && sceneRoot != null) {
                TransitionManager.beginDelayedTransition(sceneRoot, transition);
            }
            // maxLines is lifted because the folded text is already cut to collapsedLines, and a
            // view limit would clip it a second time.
            textView.setMaxLines(Integer.MAX_VALUE);
            textView.setText(folded(textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight()));
        });
    }

    private CharSequence folded(int width) {
        // With no suffix or no usable width there is nothing to measure against, so the full text
        // is returned.
        if (suffix == null || width <= 0) {
            return mainContent;
        }
        TextPaint paint = textView.getPaint();
        // Lays out the full text at the view's inner width with the view's own paint, so the line
        // breaks match what the view would show.
        StaticLayout layout = new StaticLayout(mainContent, paint, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        if (layout.getLineCount() <= collapsedLines) {
            return mainContent;
        }
        int lineStart = layout.getLineStart(collapsedLines - 1);
        int end = layout.getLineEnd(collapsedLines - 1);
        float suffixWidth = paint.measureText(suffix, 0, suffix.length());
        // Drops characters from the end of the last kept line until that line plus the suffix fits
        // and no newline sits just before the suffix. For example, with a width of 320 and a
        // suffix of 60, the line is cut until it measures at most 260. The loop stops at
        // lineStart, which leaves only the suffix on that line.
        while (end > lineStart && (paint.measureText(mainContent, lineStart, end) + suffixWidth > width || mainContent.charAt(end - 1) == '\n')) {
            end--;
        }
        SpannableStringBuilder text = new SpannableStringBuilder(mainContent.subSequence(0, end)).append(suffix);
        for (Object[] s : suffixSpans) {
            // Each range is shifted by end, where the suffix begins, and a range that runs past
            // the suffix's length makes setSpan throw.
            text.setSpan(s[2], end + (int) s[0], end + (int) s[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
