/*
 * Adapter for a ViewPager over a fixed fragment list. Titles come from an array or a list and may
 * be fewer than the pages.
 */
package com.raltaren.laohucaijing.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Pages through fragments under their titles, keeping only the pages near the current one alive.
 */
public class ViewPageAdapter extends FragmentStatePagerAdapter {
    private final List<? extends Fragment> fragments;
    private final List<String> titles;

    public ViewPageAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        this(fm, fragments, Arrays.asList(titles));
    }

    @SuppressWarnings("deprecation")
    public ViewPageAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        // The single-argument constructor keeps the older behaviour, where pages hear visibility
        // through setUserVisibleHint.
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // The state adapter may destroy a page and later ask for it again here; it gets the same
        // instance from the list each time.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A missing title gives null instead of an IndexOutOfBoundsException; for example, three
        // pages with two titles leave the third untitled.
        return position < titles.size() ? titles.get(position) : null;
    }
}
