/*
 * Hosts a two-page pager, newsletter first and research report second, under two text tabs whose
 * style follows the shown page. initView builds the pages and styles tab 0 before the page
 * listener is added. Afterwards, swipes restyle through onPageSelected, and tab taps restyle and
 * then move the pager. No selected index is stored, and there is no search action here.
 */
package com.raltaren.laohucaijing.ui.main;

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
import com.raltaren.laohucaijing.ui.home.NewsletterFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeDepthFragment extends BaseFragment {

    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.txt_Newsletter)
    TextView txtNewsletter;
    @BindView(R.id.txt_depth)
    TextView txtDepth;
    private List<Fragment> fragments;
    private ViewPagerFragmentAdapter mAdapter;
    /**
     * Tab labels indexed by page position; they are filled at the start of initView, before any
     * call to setTitleView.
     */
    private TextView[] titleView=new TextView[2];

    public static HomeDepthFragment newInstance() {
        Bundle args = new Bundle();
        HomeDepthFragment fragment = new HomeDepthFragment();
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
        titleView[0]=txtNewsletter;
        titleView[1]=txtDepth;
        // These titles go only to the adapter; the visible labels are the two bound TextViews.
        String[] temp = Utils.getStringArray(R.array.make_details_arrays);
        fragments = new ArrayList<>();
        // Page order fixes the indices used by titleView and onViewClicked: 0 is the newsletter
        // page and 1 is the research report page.
        fragments.add(NewsletterFragment.newInstance());
        fragments.add(ResearchReportFragment.newInstance());         //研究报告
        mAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), fragments, temp);
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        // Styled directly because the page listener below is attached only after this call.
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
        return R.layout.fragment_homedepth;
    }

    /**
     * Tapping the tab already shown just restyles it, because setCurrentItem to the current index
     * leaves the pager where it is.
     */
    @OnClick({R.id.txt_Newsletter, R.id.txt_depth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_Newsletter:
                setTitleView(0);
                viewPager.setCurrentItem(0);
                break;
            case R.id.txt_depth:
                setTitleView(1);
                viewPager.setCurrentItem(1);
                break;
        }
    }

    /**
     * The tab at position gets 20sp bold text in color_333333, and every other tab gets 17sp
     * regular text in color_777777. Sizes are converted by sp2px and set in pixels. getActivity()
     * must be non-null, so this needs an attached fragment.
     */
    private void setTitleView(int position){
        for (int i=0;i<titleView.length;i++){
            if (i==position){
                titleView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtils.sp2px(getActivity(), 20));
                titleView[i].setTextColor(getActivity().getResources().getColor(R.color.color_333333));
                titleView[i].getPaint().setFakeBoldText(true);
            }else{
                titleView[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, DeviceUtils.sp2px(getActivity(), 17));
                titleView[i].setTextColor(getActivity().getResources().getColor(R.color.color_777777));
                titleView[i].getPaint().setFakeBoldText(false);
            }
        }

    }
}
