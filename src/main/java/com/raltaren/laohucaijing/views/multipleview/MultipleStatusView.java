/*
 * Switches between the children inflated from the layout and one status view in front of them.
 * Each show call removes the previous status view and hides or shows all content children
 * together. It then adds the new status view, if any, centred. Only children present at inflate
 * count as content.
 */
package com.raltaren.laohucaijing.views.multipleview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a page's state: its own content (the children from the layout), or instead a loading
 * circle, an empty note (or a given empty view) or an error note.
 */
public class MultipleStatusView extends FrameLayout {
    private final List<View> contentViews = new ArrayList<>();
    private View statusView;

    public MultipleStatusView(Context context) {
        // Without attributes, so no children are inflated; content views can only come from XML.
        this(context, null);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Records the children present at inflate. Views added later, including status views, are
        // never treated as content.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void showContent() {
        show(null, null);
    }

    public void showLoading() {
        ProgressBar progressBar = new ProgressBar(getContext());
        // A new ProgressBar each time, at its own size and centred.
        show(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showEmpty() {
        show(note("暂无数据"), null);
    }

    /**
     * The given view is moved here from any parent it has. With null params, it is full width,
     * sized to its content and centred.
     */
    public void showEmpty(View emptyView, ViewGroup.LayoutParams layoutParams) {
        show(emptyView, layoutParams);
    }

    public void showError() {
        show(note("加载失败，请检查网络后重试"), null);
    }

    private TextView note(String text) {
        TextView note = new TextView(getContext());
        note.setText(text);
        note.setTextColor(Color.parseColor("#999999"));
        note.setGravity(Gravity.CENTER);
        int padding = (int) (40 * getResources().getDisplayMetrics().density);
        note.setPadding(0, padding, 0, padding);
        return note;
    }

    private void show(View status, ViewGroup.LayoutParams layoutParams) {
        // Only one status view is kept at a time; the previous one is always removed first.
        if (statusView != null) {
            removeView(statusView);
        }
        statusView = status;
        for (View content : contentViews) {
            // A status view hides every content child with GONE. showContent brings them all back.
            content.setVisibility(status == null ? VISIBLE : GONE);
        }
        if (status == null) {
            return;
        }
        // A view that still has a parent would make addView throw, so it is detached first.
        if (status.getParent() instanceof ViewGroup) {
            ((ViewGroup) status.getParent()).removeView(status);
        }
        addView(status, layoutParams != null ? layoutParams
                : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
