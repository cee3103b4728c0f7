package com.base.commonlibrary.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The titles of a ViewPager's pages in a row that scrolls sideways, with a line under the page
 * shown that follows the swipe. Tabs and the line have a set width in dp (else the title's);
 * a tab can carry a number badge or a dot.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#999999");
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF indicatorRect = new RectF();
    private ViewPager viewPager;
    private int currentTab;
    private float positionOffset;
    private float tabWidth = -1;
    private float indicatorWidth = -1;
    private float tabPadding = 10;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(Color.parseColor("#378EE1"));
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentTab = viewPager.getCurrentItem();
        buildTabs();
    }

    private void buildTabs() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            tabsContainer.addView(newTab(i, title == null ? "" : title));
        }
        updateTabs();
    }

    private View newTab(int position, CharSequence title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        text.setGravity(Gravity.CENTER);
        tab.addView(text, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView msg = new TextView(getContext());
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        msg.setTextColor(Color.WHITE);
        msg.setGravity(Gravity.CENTER);
        msg.setVisibility(GONE);
        tab.addView(msg, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        tab.setOnClickListener(v -> setCurrentTab(position));
        return tab;
    }

    private void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            View tab = tabsContainer.getChildAt(i);
            int padding = (int) dp(tabPadding);
            tab.setPadding(padding, 0, padding, 0);
            tab.setLayoutParams(tabWidth > 0
                    ? new LinearLayout.LayoutParams((int) dp(tabWidth), LayoutParams.MATCH_PARENT)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            TextView text = title(i);
            text.setTextColor(i == currentTab ? SELECTED_COLOR : NORMAL_COLOR);
            text.setTypeface(i == currentTab ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    private TextView title(int position) {
        return (TextView) ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(0);
    }

    private TextView msg(int position) {
        return (TextView) ((FrameLayout) tabsContainer.getChildAt(position)).getChildAt(1);
    }

    public void setCurrentTab(int position) {
        currentTab = position;
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
        updateTabs();
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public float getTabWidth() {
        return tabWidth;
    }

    /**
     * Width of every tab in dp.
     */
    public void setTabWidth(float tabWidth) {
        this.tabWidth = tabWidth;
        updateTabs();
    }

    public float getIndicatorWidth() {
        return indicatorWidth;
    }

    /**
     * Width of the line in dp.
     */
    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        invalidate();
    }

    /**
     * Space on each side of a title in dp.
     */
    public void setTabPadding(float tabPadding) {
        this.tabPadding = tabPadding;
        updateTabs();
    }

    /**
     * A number on the tab, on the given background.
     */
    public void showMsg(int position, int num, int backgroundRes) {
        if (position >= getTabCount()) {
            return;
        }
        TextView msg = msg(position);
        msg.setText(String.valueOf(num));
        msg.setBackgroundResource(backgroundRes);
        msg.setMinWidth(0);
        msg.setMinHeight(0);
        msg.setVisibility(VISIBLE);
    }

    /**
     * A small red dot on the tab.
     */
    public void showDot(int position) {
        if (position >= getTabCount()) {
            return;
        }
        TextView msg = msg(position);
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(Color.parseColor("#FF4242"));
        msg.setText("");
        msg.setBackground(dot);
        msg.setMinWidth((int) dp(6));
        msg.setMinHeight((int) dp(6));
        msg.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        if (position < getTabCount()) {
            msg(position).setVisibility(GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentTab = position;
        this.positionOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            int offset = (int) (positionOffset * tab.getWidth());
            smoothScrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Left and right of the line under a tab.
     */
    private float[] lineOf(int position) {
        View tab = tabsContainer.getChildAt(position);
        float width = indicatorWidth > 0 ? dp(indicatorWidth) : title(position).getWidth();
        float center = tab.getLeft() + tab.getWidth() / 2f;
        return new float[]{center - width / 2, center + width / 2};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getTabCount() == 0 || currentTab >= getTabCount()) {
            return;
        }
        float[] line = lineOf(currentTab);
        if (positionOffset > 0 && currentTab + 1 < getTabCount()) {
            float[] next = lineOf(currentTab + 1);
            line[0] += (next[0] - line[0]) * positionOffset;
            line[1] += (next[1] - line[1]) * positionOffset;
        }
        indicatorRect.set(line[0], getHeight() - dp(2) - dp(4), line[1], getHeight() - dp(4));
        drawIndicator(canvas, indicatorRect, indicatorPaint);
    }

    /**
     * Draws the line; subclasses may draw it otherwise.
     */
    protected void drawIndicator(Canvas canvas, RectF rect, Paint paint) {
        canvas.drawRoundRect(rect, rect.height() / 2, rect.height() / 2, paint);
    }
}
