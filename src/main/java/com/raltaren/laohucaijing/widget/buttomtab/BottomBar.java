/*
 * Builds the tab views in init, then setCurrentItem repaints every tab on each selection change.
 * Colours and icons come from netTabs when it is set and from resources otherwise. Clicks only
 * report the position, and the owner decides whether to select it. setBadge toggles each tab's dot
 * independently of selection.
 */
package com.raltaren.laohucaijing.widget.buttomtab;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.raltaren.laohucaijing.R;

/**
 * The main screen's bottom tab bar: one icon and title a tab, the selected one highlighted, icons
 * and colours from the server's tab set when it is complete, a dot for unread news on a tab.
 */
public class BottomBar extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int position);
    }

    /**
     * Null means the local colours and the one local icon for every tab.
     */
    private BottomTabBean netTabs;
    private OnTabSelectedListener listener;
    private int current;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Builds a tab for each title; netTabs, when given, supplies the icons and text colours. */
    public void init(String[] titles, BottomTabBean netTabs) {
        this.netTabs = netTabs;
        // Calling init again rebuilds the tabs from scratch, which drops old badges.
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            // Inflated with no parent, so the params passed to addView below are the only ones the
            // tab gets.
            View tab = inflate(getContext(), R.layout.item_bottom_tab, null);
            ((TextView) tab.findViewById(R.id.text_tab_title)).setText(titles[i]);
            final int position = i;
            tab.setOnClickListener(v -> {
                // Only reports the click; the highlight moves when the owner calls setCurrentItem.
                if (listener != null) listener.onTabSelected(position);
            });
            // Zero width with weight 1 splits the bar evenly among the tabs.
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Selects the first tab without telling the listener.
        setCurrentItem(0);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int position) {
        current = position;
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            boolean selected = i == position;
            // The selected state lets selector drawables in the tab layout react too.
            tab.setSelected(selected);
            TextView title = tab.findViewById(R.id.text_tab_title);
            ImageView icon = tab.findViewById(R.id.image_tab_icon);
            if (netTabs == null) {
                title.setTextColor(getResources().getColor(selected ? R.color.main_tab_selected : R.color.main_tab_unselected));
                icon.setImageResource(R.drawable.main_tab_icon);
            } else {
                // Color.parseColor throws IllegalArgumentException on a string it cannot read.
                title.setTextColor(Color.parseColor(selected ? netTabs.getTabTextcolor() : netTabs.getTabUntextcolor()));
                // Glide loads the remote icon again for each tab on every selection change.
                Glide.with(this).load(netIcon(i, selected)).into(icon);
            }
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void setBadge(int position, boolean show) {
        // Positions past the last tab are ignored.
        if (position < getChildCount()) {
            getChildAt(position).findViewById(R.id.view_tab_badge).setVisibility(show ? VISIBLE : GONE);
        }
    }

    private String netIcon(int i, boolean selected) {
        switch (i) {
            case 0: return selected ? netTabs.getTabSelected1() : netTabs.getTabUnselected1();
            case 1: return selected ? netTabs.getTabSelected2() : netTabs.getTabUnselected2();
            case 2: return selected ? netTabs.getTabSelected3() : netTabs.getTabUnselected3();
            case 3: return selected ? netTabs.getTabSelected4() : netTabs.getTabUnselected4();
            // Tabs from the fifth on all share the fifth icon pair; with seven tabs, positions 4
            // to 6 look alike.
            default: return selected ? netTabs.getTabSelected5() : netTabs.getTabUnselected5();
        }
    }
}
