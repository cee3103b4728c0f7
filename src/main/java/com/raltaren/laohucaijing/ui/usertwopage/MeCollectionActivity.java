package com.raltaren.laohucaijing.ui.usertwopage;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter;
import com.raltaren.laohucaijing.constans.ModuleControls;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.main.bean.MainControlBean;
import com.raltaren.laohucaijing.ui.usertwopage.fragment.MeCollectionMediaFragment;

import java.util.ArrayList;
import java.util.List;

public class MeCollectionActivity extends BaseActivity {


    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerFragmentAdapter mAdapter;
    private String titletab1 = "文章";
    private String titletab2 = "快讯";
    private String titletab3 = "盘前快讯";
    private Integer isShowArticle = 0;
    private Integer isShowLetter = 0;
    private Integer isShowPanXun = 0;

    private void isShowControl() {
        List<MainControlBean> mlist = MainActivity.allControlbean;
        LogUtil.e("isShowArticle=" + isShowArticle + " mlist==" + (mlist == null ? 0 : mlist.size()));

        if (mlist != null && mlist.size() > 0) {

            for (int i = 0; i < mlist.size(); i++) {
                if (mlist.get(i).getId().equals(ModuleControls.Control_5121)) {
                    isShowArticle = mlist.get(i).getState();
                    titletab1 = mlist.get(i).getText();
                    LogUtil.e("isShowAttention===" + isShowArticle);
                }
                if (mlist.get(i).getId().equals(ModuleControls.Control_5122)) {
                    isShowLetter = mlist.get(i).getState();
                    titletab2 = mlist.get(i).getText();

                }
                if (mlist.get(i).getId().equals(ModuleControls.Control_5123)) {
                    isShowPanXun = mlist.get(i).getState();
                    titletab3 = mlist.get(i).getText();

                }

            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mecollection;
    }

    @Override
    public void initPresenter() {

    }

    private List<Fragment> fragments;

    @Override
    public void initView() {
        isShowControl();
        float width = DeviceUtils.px2dip(this, DeviceUtils.getScreenWidth(this));
        float columnWidth = (int) (width / 4);
        tablayout.setTabWidth(columnWidth);
        tablayout.setIndicatorWidth((int) (columnWidth / 4));
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        if (isShowArticle == 0) {
            fragments.add(MeCollectionArticleFragment.Companion.newInstance());
            titles.add(titletab1);
        }
        if (isShowLetter == 0) {
            fragments.add(MeCollectionNewsletterFragment.Companion.newInstance());
            titles.add(titletab2);
        }
        if (isShowPanXun == 0) {
            fragments.add(MeCollectionMediaFragment.Companion.newInstance());
            titles.add(titletab3);
        }
        mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(mAdapter);

        tablayout.setViewPager(viewPager);
        tablayout.setCurrentTab(0);
        viewPager.setOffscreenPageLimit(3);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void onResumeMobclickAgent() {

    }

    @Override
    public void onPauseMobclickAgent() {

    }

    @OnClick({R.id.image_close})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.image_close:
                finish();
                break;
            default:
                break;
        }

    }


}
