/*
 * Shows a single grey, centred line of text under a list and rewrites it as the refresh layout
 * reports pull-up states. Once setNoMoreData(true) is called, state changes no longer touch the
 * text; setNoMoreData(false) puts the pull-up prompt back.
 */
package com.raltaren.laohucaijing.widget.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's load-more footer: one line saying whether more is loading or all is shown.
 */
public class SmartRefreshFooter extends SimpleComponent implements RefreshFooter {
    private final TextView text;
    private boolean noMoreData;

    public SmartRefreshFooter(Context context) {
        super(context, null, 0);
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setTextSize(13);
        text.setGravity(Gravity.CENTER);
        // Fourteen dp in pixels; at density 3.0 this is 42 px above and below the text.
        int padding = (int) (14 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        text.setText("上拉加载更多");
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // SimpleComponent is a RelativeLayout, so the text is centred in the footer's height.
        lp.addRule(CENTER_IN_PARENT);
        addView(text, lp);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case PullUpToLoad:
                text.setText("上拉加载更多");
                break;
            case ReleaseToLoad:
                text.setText("释放立即加载");
                break;
            case Loading:
            case LoadReleased:
                text.setText("正在加载...");
                break;
            // Other states, such as the end of a load, keep whatever text was last set.
            default:
                break;
        }
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        text.setText(noMoreData ? "没有更多了" : "上拉加载更多");
        // Reports the call as handled by this footer.
        return true;
    }
}
