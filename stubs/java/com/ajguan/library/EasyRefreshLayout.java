// Stand-in for EasyRefreshLayout, which no registry serves: only the members this app calls.
package com.ajguan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical layout around one content view: pulling down at its top shows the header and, past the
 * header's height, refreshes; dragging up at its end shows the footer and loads more.
 */
public class EasyRefreshLayout extends LinearLayout {
    private final List<EasyEvent> events = new ArrayList<>();
    private final int touchSlop;
    private View content;
    private View header;
    private View footer;
    private LoadModel loadModel;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private boolean pulling;

    public EasyRefreshLayout(Context context) {
        this(context, null);
    }

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 0) {
            content = getChildAt(0);
            content.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
    }

    public void setRefreshHeadView(View view) {
        if (header != null) removeView(header);
        header = view;
        header.setVisibility(refreshing ? VISIBLE : GONE);
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, refreshing ? threshold() : 0));
    }

    public void setLoadMoreView(View view) {
        if (footer != null) removeView(footer);
        footer = view;
        footer.setVisibility(loading ? VISIBLE : GONE);
        addView(footer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLoadMoreModel(LoadModel model) {
        loadModel = model;
    }

    public void addEasyEvent(EasyEvent event) {
        events.add(event);
    }

    /** Starting a refresh shows the header and tells the listeners once the current work is done. */
    public void setRefreshing(boolean refresh) {
        if (refresh == refreshing) return;
        if (refresh) {
            startRefresh();
        } else {
            refreshComplete();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        setHeaderHeight(0);
    }

    public void loadMoreComplete() {
        loading = false;
        if (footer != null) footer.setVisibility(GONE);
    }

    private void startRefresh() {
        refreshing = true;
        setHeaderHeight(threshold());
        post(() -> {
            for (EasyEvent event : new ArrayList<>(events)) event.onRefreshing();
        });
    }

    private void startLoadMore() {
        loading = true;
        if (footer != null) footer.setVisibility(VISIBLE);
        for (EasyEvent event : new ArrayList<>(events)) event.onLoadMore();
    }

    private int threshold() {
        int min = (int) (60 * getResources().getDisplayMetrics().density);
        if (header == null) return min;
        header.measure(MeasureSpec.makeMeasureSpec(Math.max(getWidth(), 1), MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
        return Math.max(header.getMeasuredHeight(), min);
    }

    /**
     * The header is resized at once, with no animation, and the content is not offset, whereas the
     * library moves header and content together and scrolls them back with a timed animation.
     */
    private void setHeaderHeight(int height) {
        if (header == null) return;
        header.getLayoutParams().height = height;
        header.setVisibility(height > 0 ? VISIBLE : GONE);
        header.requestLayout();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (dy > touchSlop && !refreshing && header != null && !content.canScrollVertically(-1)) {
                    pulling = true;
                    return true;
                }
                if (dy < -touchSlop && !loading && !refreshing && loadModel == LoadModel.COMMON_MODEL
                        && !content.canScrollVertically(1)) {
                    startLoadMore();
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!pulling) return super.onTouchEvent(ev);
        int pulled = (int) Math.max(0, (ev.getY() - downY) / 2);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                setHeaderHeight(pulled);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pulling = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && pulled >= threshold()) {
                    startRefresh();
                } else {
                    setHeaderHeight(0);
                }
                return true;
        }
        return true;
    }

    public interface Event {
        default void onRefreshing() {
        }
    }

    public interface LoadMoreEvent {
        void onLoadMore();
    }

    public interface EasyEvent extends Event, LoadMoreEvent {
    }
}
