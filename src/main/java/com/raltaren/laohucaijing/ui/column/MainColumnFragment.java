/*
 * Hosts a two-page pager, column list first and topic list second, under two text tabs whose style
 * follows the shown page, and opens a search screen for that page. initView builds the pages and
 * styles tab 0 before the page listener is added. After that, swipes restyle through
 * onPageSelected, and tab taps restyle and then move the pager. Both paths go through
 * setTitleView, which keeps selectedPage equal to the highlighted index. The search tap sends
 * selectedPage as the "type" extra: 0 while columns are shown and 1 while topics are shown.
 */
package com.raltaren.laohucaijing.ui.column;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.Utils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter;
import com.raltaren.laohucaijing.ui.search.ColumnTopicSearchActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专栏首页
 */
public class MainColumnFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.txt_column)
    TextView txtColumn;
    @BindView(R.id.txt_topic)
    TextView txtTopic;
    private List<Fragment> fragments;
    private ViewPagerFragmentAdapter mAdapter;
    /**
     * Tab labels indexed by page position; they are filled at the start of initView, so
     * setTitleView must not run before that.
     */
    private TextView[] titleView=new TextView[2];

    /**
     * Attaches an empty arguments bundle, since this fragment takes no parameters.
     */
    public static MainColumnFragment newInstance() {
        Bundle args = new Bundle();
        MainColumnFragment fragment = new MainColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        titleView[0]=txtColumn;
        titleView[1]=txtTopic;
        // These titles go only to the adapter; the labels the user sees are the two bound
        // TextViews, which are styled separately.
        String[] temp = Utils.getStringArray(R.array.make_details_arrays);
        fragments = new ArrayList<>();
        // Page order fixes the indices that titleView and onViewClicked rely on: 0 is the column
        // list and 1 is the topic list.
        fragments.add(ColumnFragment.Companion.newInstance());
        fragments.add(TopicFragment.Companion.newInstance());
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
        mAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, temp);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        // The page listener is added only after this call, so the first tab has to be styled
        // directly here.
        setTitleView(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) { }
            @Override
            public void onPageSelected(int positon) {
                setTitleView(positon);
            }
            @Override
            public void onPageScrollStateChanged(int i) { }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_maincolumn;
    }

    /**
     * Index last passed to setTitleView; the search tap reads it as the "type" extra.
     */
    private int selectedPage=0;
    /**
     * A tab tap styles its tab first and then moves the pager. When the page actually changes,
     * onPageSelected restyles the same tab, so the result is the same either way.
     */
    @OnClick({R.id.txt_column, R.id.txt_topic,R.id.image_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_column:
                setTitleView(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.txt_topic:
                setTitleView(1);
                viewPager.setCurrentItem(1);
                break;
            case R.id.image_search:
                // Taps are dropped while DeviceUtils.isFastDoubleClick() returns true, so a quick
                // double tap opens one search screen, not two.
                if (!DeviceUtils.isFastDoubleClick()) {
                    Map<String,Object> map=new HashMap<>();
                    map.put("type",selectedPage);
                    startActivityMap(ColumnTopicSearchActivity.class,map);
                }
                break;
        }
    }

    /**
     * The tab at position gets 20sp bold text in color_333333, and every other tab gets 16sp
     * regular text in color_666666. sp2px converts the sizes, which are then set in pixels.
     * getActivity() must be non-null, so this only works while the fragment is attached.
     */
    private void setTitleView(int position){
        selectedPage=position;
        for (int i=0;i<titleView.length;i++){
            if (i==position){
                titleView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtils.sp2px(getActivity(), 20));
                titleView[i].setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                titleView[i].getPaint().setFakeBoldText(true);
            }else{
                titleView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtils.sp2px(getActivity(), 16));
                titleView[i].setTextColor(getActivity().getResources().getColor(R.color.color_666666));
                titleView[i].getPaint().setFakeBoldText(false);
            }
        }

    }
}
