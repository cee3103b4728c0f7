package com.raltaren.laohucaijing.ui.usertwopage;

import android.annotation.SuppressLint;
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
import com.raltaren.laohucaijing.ui.usertwopage.fragment.MeAttentionColumnFragment;
import com.raltaren.laohucaijing.ui.usertwopage.fragment.MeAttentionSubjectFragment;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

public class MeAttentionActivity extends BaseActivity {



    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerFragmentAdapter mAdapter;
    private String titletab1 = "专栏";
    private String titletab2 = "主题";
    private Integer isShowAttention = 0;
    private Integer isShowTheme = 0;

    private void isShowControl() {
        List<MainControlBean> mlist = MainActivity.allControlbean;
        LogUtil.e("isShowAttention=" + isShowAttention + " mlist==" + (mlist == null ? 0 : mlist.size()));
        if (mlist != null && mlist.size() > 0) {
            for (int i = 0; i < mlist.size(); i++) {
                if (mlist.get(i).getId().equals(ModuleControls.Control_5111)) {
                    isShowAttention = mlist.get(i).getState();
                    titletab1 = mlist.get(i).getText();
                    LogUtil.e("isShowAttention===" + isShowAttention);
                }
                if (mlist.get(i).getId().equals(ModuleControls.Control_5112)) {
                    isShowTheme = mlist.get(i).getState();
                    titletab2 = mlist.get(i).getText();
                }
            }
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meattention;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public boolean isNeedRegisterEventBus() {
        return true;
    }

    private List<Fragment> fragments;

    @Override
    @SuppressLint("ResourceType")
    public void initView() {

        isShowControl();
        List<String> titles = new ArrayList<>();
        float width = DeviceUtils.px2dip(this, DeviceUtils.getScreenWidth(this));
        float columnWidth = (int) (width / 4);
        tablayout.setTabWidth(columnWidth);
        tablayout.setIndicatorWidth((int) (columnWidth / 3));
        fragments = new ArrayList<>();
        if (isShowAttention == 0) {
            fragments.add(MeAttentionColumnFragment.Companion.newInstance());
            titles.add(titletab1);
        }

        if (isShowTheme == 0) {
            fragments.add(MeAttentionSubjectFragment.Companion.newInstance());
            titles.add(titletab2);
        }

        mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(mAdapter);

        tablayout.setViewPager(viewPager);
        tablayout.setCurrentTab(0);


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

    @Override
    @SuppressLint("ResourceType")
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        event.getEventCode();

    }
}
