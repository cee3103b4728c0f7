/*
 * Adapter over fragments that FragmentPagerAdapter keeps attached, whose titles can be swapped at
 * run time.
 */
package com.raltaren.laohucaijing.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Pages through fragments that stay in memory, each under its title; the pages learn that they
 * are shown through their user-visible hint.
 */
public class ViewPagerFragmentAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;
    /**
     * Not final, so setTitles can replace it.
     */
    private List<String> titles;

    public ViewPagerFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, String[] titles) {
        this(fm, fragments, Arrays.asList(titles));
    }

    @SuppressWarnings("deprecation")
    public ViewPagerFragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments, List<String> titles) {
        // The single-argument constructor keeps the behaviour where pages get setUserVisibleHint
        // calls instead of lifecycle limits.
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    public List<String> getTitles() {
        return titles;
    }

    /**
     * New tab titles for the same pages; tab bars read them when they are next laid out.
     */
    public void setTitles(List<String> titles) {
        this.titles = titles;
        // notifyDataSetChanged makes the pager and attached tab bars read the titles again. The
        // pages stay as they are, since getItemPosition is not overridden.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when no fragment exists yet for a position; later visits reuse the attached
        // instance.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A position past the end of titles gives null, as in ViewPageAdapter.
        return position < titles.size() ? titles.get(position) : null;
    }
}
