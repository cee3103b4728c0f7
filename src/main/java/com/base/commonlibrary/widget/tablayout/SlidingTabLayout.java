/*
 * Tab strip inside a horizontal scroll view that mirrors a ViewPager. setViewPager registers this
 * class as the pager's page listener and builds one tab per adapter page. Each tab is a
 * FrameLayout with the title as child 0 and a hidden badge as child 1. Selection goes both ways: a
 * tap moves the pager, and a page change recolours the tabs, redraws the underline and scrolls the
 * selected tab toward the centre. Width, padding and indicator settings are in dp and are applied
 * by updateTabs and onDraw.
 */
package com.base.commonlibrary.widget.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Tab strip over a ViewPager: one tab per page titled by the adapter's page title, a tap selects
 * the page, the selected tab is coloured and underlined. Widths and padding are in dp (a tab width
 * of 0 fits the title). Each tab can carry a message count or a dot.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {
    private static final int SELECTED = Color.parseColor("#378EE1");
    private static final int NORMAL = Color.parseColor("#666666");
    private final LinearLayout tabs;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int currentTab;
    /**
     * A tab width of 0 or less means each tab wraps its title.
     */
    private float tabWidth;
    /**
     * An indicator width of 0 or less makes the underline as wide as the tab.
     */
    private float indicatorWidth;
    private float tabPadding = 10;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup normally skips its own onDraw. Clearing this flag is what lets the underline
        // be drawn.
        setWillNotDraw(false);
        // Stretches the strip of tabs to fill the view when the tabs together are narrower than
        // it.
        setFillViewport(true);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED);
    }

    public void setViewPager(ViewPager viewPager) {
        // The old pager stops reporting here before the new one is taken, so only one pager drives
        // the tabs.
        if (this.viewPager != null) this.viewPager.removeOnPageChangeListener(this);
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentTab = viewPager.getCurrentItem();
        // The tabs come from the adapter as it is now. The pager's adapter must be set first, and
        // later adapter changes need another setViewPager call.
        buildTabs();
    }

    private void buildTabs() {
        tabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            // The index is copied into a final local so each tab's click selects its own page.
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            TextView title = new TextView(getContext());
            CharSequence text = adapter.getPageTitle(i);
            // A null page title shows as an empty tab.
            title.setText(text == null ? "" : text);
            title.setGravity(Gravity.CENTER);
            tab.addView(title, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // The badge sits in the tab's top-end corner and stays hidden until showMsg or showDot
            // is used.
            TextView badge = new TextView(getContext());
            badge.setTextSize(9);
            badge.setTextColor(Color.WHITE);
            badge.setBackgroundColor(Color.RED);
            badge.setVisibility(GONE);
            tab.addView(badge, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
            tab.setOnClickListener(v -> setCurrentTab(position));
            tabs.addView(tab);
        }
        updateTabs();
    }

    private void updateTabs() {
        int pad = dp(tabPadding);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            tab.setPadding(pad, 0, pad, 0);
            // Layout params are set again on every call, so width and padding changes reach tabs
            // that already exist.
            tab.setLayoutParams(new LinearLayout.LayoutParams(tabWidth > 0 ? dp(tabWidth) : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            title(i).setTextColor(i == currentTab ? SELECTED : NORMAL);
        }
        invalidate();
    }

    private TextView title(int position) {
        // Relies on the layout made in buildTabs, where the title is child 0 of each tab.
        return (TextView) ((FrameLayout) tabs.getChildAt(position)).getChildAt(0);
    }

    private TextView badge(int position) {
        // Out-of-range positions give null, which showMsg, showDot and hideMsg treat as nothing to
        // do.
        if (position < 0 || position >= tabs.getChildCount()) return null;
        return (TextView) ((FrameLayout) tabs.getChildAt(position)).getChildAt(1);
    }

    private int dp(float value) {
        // Rounds to the nearest pixel. Example: 10dp at density 1.5 is 15 + 0.5 = 15.5, which
        // truncates to 15px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void setCurrentTab(int currentTab) {
        this.currentTab = currentTab;
        // Moving the pager makes it call onPageSelected, which updates the tabs again and scrolls.
        // The check skips that when the pager is already on the page.
        if (viewPager != null && viewPager.getCurrentItem() != currentTab) viewPager.setCurrentItem(currentTab);
        updateTabs();
    }

    public float getTabWidth() {
        return tabWidth;
    }

    public void setTabWidth(float tabWidth) {
        this.tabWidth = tabWidth;
        updateTabs();
    }

    public float getIndicatorWidth() {
        return indicatorWidth;
    }

    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
        invalidate();
    }

    public void setTabPadding(float tabPadding) {
        this.tabPadding = tabPadding;
        updateTabs();
    }

    /** Shows num on the tab (a dot when num is 0); drawableRes is the badge background. */
    public void showMsg(int position, int num, int drawableRes) {
        TextView badge = badge(position);
        if (badge == null) return;
        // A count of 0 or less leaves the badge without text, so only its background shows.
        badge.setText(num > 0 ? String.valueOf(num) : "");
        badge.setBackgroundResource(drawableRes);
        badge.setVisibility(VISIBLE);
    }

    public void showDot(int position) {
        TextView badge = badge(position);
        if (badge == null) return;
        badge.setText("");
        // A dot is only a minimum size. The badge keeps whatever background it last had, red at
        // first or the last one given to showMsg.
        badge.setMinWidth(dp(6));
        badge.setMinHeight(dp(6));
        badge.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        TextView badge = badge(position);
        if (badge != null) badge.setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn before there are tabs or when the selection is out of range.
        if (currentTab < 0 || currentTab >= tabs.getChildCount()) return;
        View tab = tabs.getChildAt(currentTab);
        // Example: a 20dp indicator at density 3 is 60px, so under a 200px tab it starts at tab
        // left + 70. A setting wider than the tab is cut to the tab width.
        float width = indicatorWidth > 0 ? Math.min(dp(indicatorWidth), tab.getWidth()) : tab.getWidth();
        float left = tab.getLeft() + (tab.getWidth() - width) / 2;
        // The underline is 2dp tall along the bottom edge. It is drawn in the scroll view's
        // content coordinates, so it moves with the tabs when they scroll.
        canvas.drawRect(left, getHeight() - dp(2), left + width, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabs();
        View tab = tabs.getChildAt(position);
        // Asks the scroll view to scroll until the selected tab is centred. Example: a 200px tab
        // at left 600 in a 1000px wide view gives a scroll of 600 - 400 = 200.
        if (tab != null) smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
