/*
 * Builds a row of equal-width text segments inside a rounded outline, with one segment selected
 * and filled. setTabData rebuilds the segments, and a tap calls setCurrentTab, which recolours
 * them. When fragments were given, setCurrentTab also shows the fragment at the selected index and
 * hides the others in one transaction. The index of a segment and of its fragment must match.
 */
package com.base.commonlibrary.widget.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * A row of joined segments, one selected; with fragments, each segment shows its fragment in the
 * given container.
 */
public class SegmentTabLayout extends LinearLayout {
    private static final int COLOR = Color.parseColor("#378EE1");
    private final ArrayList<TextView> tabs = new ArrayList<>();
    private ArrayList<Fragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * The selection survives setTabData calls. It is clamped to the new segment count there.
     */
    private int currentTab;

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        GradientDrawable frame = new GradientDrawable();
        // The outline stroke and corner radius are in dp, converted by dp() without rounding.
        frame.setStroke((int) dp(1), COLOR);
        frame.setCornerRadius(dp(3));
        setBackground(frame);
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    public void setTabData(String[] titles) {
        removeAllViews();
        tabs.clear();
        for (int i = 0; i < titles.length; i++) {
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            int position = i;
            // The index is copied into an effectively final local so each click lambda selects its
            // own segment.
            tab.setOnClickListener(v -> setCurrentTab(position));
            // Zero width with weight 1 splits the row equally among the segments.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            tabs.add(tab);
        }
        // Keeps the previous selection when it still exists, otherwise the last segment. Example:
        // a selection of 3 with 2 titles becomes 1. With no titles it becomes 0, and no segment is
        // coloured.
        setCurrentTab(Math.min(currentTab, Math.max(0, titles.length - 1)));
    }

    /**
     * Segments that each show one of the fragments in the container (same order as titles).
     */
    public void setTabData(String[] titles, FragmentActivity activity, int containerId, ArrayList<Fragment> fragments) {
        this.fragmentManager = activity.getSupportFragmentManager();
        this.fragments = fragments;
        // Only fragments not already added are put into the container, so repeated calls do not
        // add a fragment twice. The add is committed before setTabData queues the show and hide
        // transaction.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            if (!fragment.isAdded()) {
                transaction.add(containerId, fragment);
            }
        }
        // Allowing state loss lets the commit go ahead even after the activity has saved its
        // state, at the price of the change possibly not being restored.
        transaction.commitAllowingStateLoss();
        setTabData(titles);
    }

    private void setCurrentTab(int position) {
        currentTab = position;
        for (int i = 0; i < tabs.size(); i++) {
            boolean selected = i == position;
            tabs.get(i).setTextColor(selected ? Color.WHITE : COLOR);
            tabs.get(i).setBackgroundColor(selected ? COLOR : Color.TRANSPARENT);
        }
        // Fragments are shown or hidden by their index in the list. A selected position with no
        // fragment hides all of them.
        if (fragments != null && fragmentManager != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == position) {
                    transaction.show(fragments.get(i));
                } else {
                    transaction.hide(fragments.get(i));
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }
}
