/*
 * Shows one grey, centred line of text above a list, changing it as the refresh layout reports
 * pull-down states and, at the end, whether the refresh worked; it keeps no state beyond the text
 * itself.
 */
package com.raltaren.laohucaijing.widget.smartrefresh;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * The app's pull-to-refresh header: one line saying what pulling does now.
 */
public class SmartRefreshHeader extends SimpleComponent implements RefreshHeader {
    private final TextView text;

    public SmartRefreshHeader(Context context) {
        super(context, null, 0);
        text = new TextView(context);
        text.setTextColor(Color.GRAY);
        text.setTextSize(13);
        text.setGravity(Gravity.CENTER);
        // Sixteen dp in pixels, a little taller than the footer's fourteen; at density 2.0 it is
        // 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(0, padding, 0, padding);
        text.setText("下拉刷新");
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(text, lp);
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case PullDownToRefresh:
                text.setText("下拉刷新");
                break;
            case ReleaseToRefresh:
                text.setText("释放立即刷新");
                break;
            case Refreshing:
            case RefreshReleased:
                text.setText("正在刷新...");
                break;
            // States not listed leave the text as it was, so the finish text stays until the next
            // pull.
            default:
                break;
        }
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        text.setText(success ? "刷新完成" : "刷新失败");
        // The layout waits this many milliseconds, keeping the finish text in view, before it
        // closes the header.
        return 300;
    }
}
