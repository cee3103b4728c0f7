package com.raltaren.laohucaijing.ui.usertwopage;

import android.annotation.SuppressLint;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.ViewPagerFragmentAdapter;
import com.raltaren.laohucaijing.constans.ModuleControls;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.main.bean.MainControlBean;
import com.raltaren.laohucaijing.ui.usertwopage.fragment.MePushMessageFragment;
import com.raltaren.laohucaijing.ui.usertwopage.fragment.MeSystemMessageFragment;
import com.raltaren.laohucaijing.utils.eventbus.EventConstants;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.List;

public class MeMessageActivity extends BaseActivity {


    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private ViewPagerFragmentAdapter mAdapter;
    private String titletab1 = "文章";
    private String titletab2 = "快讯";
    private Integer isShowHistoryMsg = 0;
    private Integer isShowSystemMsg = 0;

    private void isShowControl() {
        List<MainControlBean> mlist = MainActivity.allControlbean;
        if (mlist != null && mlist.size() > 0) {
            for (int i = 0; i < mlist.size(); i++) {
                if (mlist.get(i).getId().equals(ModuleControls.Control_5141)) {
                    isShowHistoryMsg = mlist.get(i).getState();
                    titletab1 = mlist.get(i).getText();
                }
                if (mlist.get(i).getId().equals(ModuleControls.Control_5142)) {
                    isShowSystemMsg = mlist.get(i).getState();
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
        return false;
    }

    private List<Fragment> fragments;

    @Override
    @SuppressLint("ResourceType")
    public void initView() {
        isShowControl();

        float width = DeviceUtils.px2dip(this, DeviceUtils.getScreenWidth(this));
        float columnWidth = (int) (width / 3);
        tablayout.setTabWidth(columnWidth);
        tablayout.setIndicatorWidth((int) (columnWidth / 4));
        fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        if (isShowHistoryMsg == 0) {
            titles.add(titletab1);
            fragments.add(MePushMessageFragment.Companion.newInstance());
        }
        if (isShowSystemMsg == 0) {
            fragments.add(MeSystemMessageFragment.Companion.newInstance());
            titles.add(titletab2);
        }

        mAdapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(), fragments, titles);

        viewPager.setAdapter(mAdapter);

        tablayout.setViewPager(viewPager);
        tablayout.setCurrentTab(0);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {

            }

            @Override
            public void onPageSelected(int i) {
                if (i == 1) {
                    tablayout.hideMsg(1);
                }


            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        int tempNum = getIntent().getIntExtra("reading_number", 0);
        if (tempNum <= 0) {
            tablayout.hideMsg(0);
        } else if (tempNum <= 99) {


            tablayout.showMsg(0, tempNum, R.mipmap.ic_unread_two);
        } else {

            tablayout.showMsg(0, tempNum, R.mipmap.ic_unread_three);
        }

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

        int index = event.getEventCode();
        if(index==EventConstants.MEPUSH_MESSAGE_NUM){
            if (Integer.valueOf(event.getData().toString()) <= 0) {
                tablayout.hideMsg(0);
            } else if (Integer.valueOf(event.getData().toString()) <= 99) {
                tablayout.showMsg(0, Integer.valueOf(event.getData().toString()), R.mipmap.ic_unread_two);
            } else {
                tablayout.showMsg(0, Integer.valueOf(event.getData().toString()), R.mipmap.ic_unread_three);
            }
        }
        else if(index==EventConstants.MESYSTEM_MESSAGE_NUM){
            if (Integer.valueOf(event.getData().toString()) <= 0) {
                tablayout.hideMsg(1);
            } else if (Integer.valueOf(event.getData().toString()) <= 99) {
                tablayout.showMsg(1, Integer.valueOf(event.getData().toString()), R.mipmap.ic_unread_two);
            } else {
                tablayout.showMsg(1, Integer.valueOf(event.getData().toString()), R.mipmap.ic_unread_three);
            }
        }

    }

}
