/*
 * Shows a news area made of a sliding tab strip over a pager of article lists, with an optional
 * leading attention page, plus a rotating hot-search banner that opens news search. loadData asks
 * the presenter whether the user has a column and requests the hot search tags. Replies arrive
 * through isShowColumn, refreshAc, dataHotSearchTag and successHasNewArticle. The tab count is the
 * shared state: 9 means the attention page is present and 8 means it is not. Event handling,
 * refreshes and the new-article dot all branch on that count.
 */
package com.raltaren.laohucaijing.ui.main;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.MMKVUtils;
import com.base.commonlibrary.utils.Utils;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.base.commonlibrary.widget.textview.ChangeScrolistener;
import com.base.commonlibrary.widget.textview.TextBannerView;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.base.ViewPageAdapter;
import com.raltaren.laohucaijing.constans.UserConstans;
import com.raltaren.laohucaijing.ui.main.contract.ResearchReportContract;
import com.raltaren.laohucaijing.ui.main.presenter.ResearchReportPresenter;
import com.raltaren.laohucaijing.ui.news.ArticleListAllFragment;
import com.raltaren.laohucaijing.ui.news.ArticleListFragment;
import com.raltaren.laohucaijing.ui.news.AttentionArticleFragment;
import com.raltaren.laohucaijing.ui.news.EstateArticleFragment;
import com.raltaren.laohucaijing.ui.search.NewsSearchActivity;
import com.raltaren.laohucaijing.utils.eventbus.EventBusUtils;
import com.raltaren.laohucaijing.utils.eventbus.EventConstants;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

/**
 * 研究报告-首页-资讯-深度-研究报告
 */
public class ResearchReportFragment extends BaseFragment<ResearchReportPresenter> implements ResearchReportContract.View {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.textBannerView)
    TextBannerView textBannerView;
    /**
     * Stored time of the last read; while it is empty, no new-article check is made when the
     * fragment becomes visible.
     */
    private String publish_time;
    /**
     * Latest hot search tags, also handed to the banner for display.
     */
    private List<String> tags;

    public static ResearchReportFragment newInstance() {
        Bundle args = new Bundle();
        ResearchReportFragment fragment = new ResearchReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both requests reply through the view callbacks below, so mPresenter must already have been
     * given this view in initPresenter.
     */
    @Override
    public void loadData() {
        mPresenter.getHavedColumn();
        mPresenter.hotSearchTag();
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        // Tab width is the screen width in dp divided by 5.5 and truncated, so about five and a
        // half tabs fit on screen. A 360 dp screen gives 65 dp tabs (65.45 truncated) and a 21 dp
        // indicator.
        float width=(int)(DeviceUtils.px2dip(getActivity(),DeviceUtils.getScreenWidth(getActivity()))/5.5f);
        tablayout.setTabWidth(width);
        tablayout.setIndicatorWidth((int)(width/3));
        //获取到最新一次进入的当前时间
        publish_time= MMKVUtils.INSTANCE.decodeString("RED_SHOW_PUBLISH_TIME","");
        // The banner's currentPosition callback is handled as a tap. It opens news search with the
        // tag at that position as prefilled content, or a fixed prompt when there are no tags.
        textBannerView.setChangeScrolistener(new ChangeScrolistener() {
            @Override
            public void currentPosition(int position) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    Map<String,Object> map=new HashMap<>();
                    map.put("type",0);
                    // This check keeps get(position) from running on a missing or empty tag list.
                    if (textBannerView.getDatas()!=null && textBannerView.getDatas().size()>0){
                        map.put("Content",textBannerView.getDatas().get(position));
                    }else {
                        map.put("Content","请输入您想搜索的内容");
                    }
                    startActivityMap(NewsSearchActivity.class,map);
                }
            }

            @Override
            public void scrolPosition(int position) { }
        });
    }

    /**
     * The search icon behaves like a banner tap but takes its tag from the banner's current
     * position.
     */
    @OnClick({R.id.iv_reportsearch})
    public void onClickView(View v) {
        switch (v.getId()) {
            case R.id.iv_reportsearch:
                if (!DeviceUtils.isFastDoubleClick()) {
                    Map<String,Object> map=new HashMap<>();
                    map.put("type",0);
                    if (textBannerView.getDatas()!=null && textBannerView.getDatas().size()>0){
                        map.put("Content",textBannerView.getDatas().get(textBannerView.getCurrentPosition()));
                    }else {
                        map.put("Content","请输入您想搜索的内容");
                    }
                    startActivityMap(NewsSearchActivity.class,map);
                }
                break;
        }
    }

    /**
     * Opts into event delivery; onMessageEvent below handles four event codes and ignores any
     * others.
     */
    @Override
    public boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        int eventCode = event.getEventCode();
        switch (eventCode){
            case EventConstants.LOGINREFRESH: //登录状态变化，重新判断是否有添加专栏
                // When logged out, the attention page is dropped at once without asking the
                // presenter.
                if (UserConstans.isLogin()){
                    mPresenter.getHavedColumn();
                }else{
                    isShowColumn(false);
                }
                break;
            case EventConstants.COLUMN_CANCEL_ATTENTION:
                // The rest of this class reads 9 tabs as "attention tab present" and 8 tabs as "no
                // attention tab".
                if (tablayout!=null && tablayout.getTabCount()==9){
                    // The presenter is asked to recheck only when an attention page exists that
                    // could be removed.
                    mPresenter.refreshAc();
                }
                break;
            case EventConstants.COLUMN_ATTENTION:
                if (tablayout!=null) {
                    if (tablayout.getTabCount() == 9) {
                        // With 9 tabs the attention tab is already present, so event 18 is sent
                        // instead of rebuilding the pager.
                        EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_ATTENTIONARTICLE, null));
                    } else if (tablayout.getTabCount() == 8) {
                        // With 8 tabs the presenter is asked again instead; any other tab count is
                        // ignored.
                        mPresenter.refreshAc();
                    }
                }
                break;
            case EventConstants.HASNEWARTICLE_TIME: //已读，隐藏小红点
                //获取到最新一次进入的当前时间
                publish_time= MMKVUtils.INSTANCE.decodeString("RED_SHOW_PUBLISH_TIME","");
                // Passing false clears the dot right away, without a network call.
                successHasNewArticle(false);
                break;
        }
    }


    @Override
    public void isShowColumn(boolean isAddColumn){
        // A fresh fragment list and adapter are built on each call, so every call replaces all
        // pages and their state.
        ArrayList<Fragment> fragments=new ArrayList<>();
        String[] temp;
        if (isAddColumn){
            temp = Utils.getStringArray(R.array.home_news_arrays_add_column);
            // Added first, the attention page takes index 0 and shifts each following page up by
            // one.
            fragments.add(AttentionArticleFragment.Companion.newInstance());  //关注
            // With the attention tab there are 9 pages; the limit is kept at or above the page
            // count so no page is destroyed when swiped away.
            viewPager.setOffscreenPageLimit(9);
        }else{
            temp = Utils.getStringArray(R.array.home_news_arrays);
            viewPager.setOffscreenPageLimit(8);
        }
        // The eight shared pages follow in a fixed order, so a page's index differs by one between
        // the two layouts.
        fragments.add(ArticleListAllFragment.Companion.newInstance(0));//全部
        fragments.add(ArticleListFragment.Companion.newInstance(6,""));
        fragments.add(ArticleListFragment.Companion.newInstance(1,""));
        fragments.add(ArticleListFragment.Companion.newInstance(2,""));
        fragments.add(ArticleListFragment.Companion.newInstance(3,""));
        fragments.add(EstateArticleFragment.Companion.newInstance());
        fragments.add(ArticleListFragment.Companion.newInstance(7,""));
        fragments.add(ArticleListFragment.Companion.newInstance(8,""));
        // The title array chosen above must have one entry per fragment: 9 with the attention tab,
        // 8 without.
        ViewPageAdapter mAdapter = new ViewPageAdapter(getChildFragmentManager(), fragments, temp);
        viewPager.setAdapter(mAdapter);
        // The strip is relinked after every new adapter so its tabs match the new page count.
        tablayout.setViewPager(viewPager);
        // With the attention page, tab 1 is the "all" page and is shown first; without it, the
        // "all" page is tab 0.
        if (isAddColumn){
            tablayout.setCurrentTab(1);
        }else{
            tablayout.setCurrentTab(0);
        }
    }

    /**
     * 刷新重加载页面
     * @param isAddColumn
     */
    @Override
    public void refreshAc(boolean isAddColumn) {
        // A null tablayout means the views are not bound, so the reply is dropped.
        if (tablayout!=null) {
            // The pager is rebuilt only when the wanted layout differs from the current tab count.
            // Wanting attention with 8 tabs adds the page, and not wanting it with 9 tabs removes
            // it. Wanting it with 9 tabs only refreshes that page's articles through an event.
            if (isAddColumn) {
                if (tablayout.getTabCount() == 9) {
                    EventBusUtils.INSTANCE.sendEvent(new MessageEvent(EventConstants.REFRESH_ATTENTIONARTICLE, null));
                } else if (tablayout.getTabCount() == 8) {
                    isShowColumn(true);
                }
            } else {
                if (tablayout.getTabCount() == 9) {
                    isShowColumn(false);
                }
            }
        }

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The new-article check runs only when a read time is stored and the 9-tab layout is
        // shown; that time is sent as "pTime".
        if (!TextUtils.isEmpty(publish_time)){
            if (tablayout.getTabCount()==9) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("pTime", publish_time);
                mPresenter.hasNewArticle(map);
            }
        }
        // The banner rotates only while the fragment is visible; onSupportInvisible stops it
        // again.
        textBannerView.startViewAnimator();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        textBannerView.stopViewAnimator();
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void successHasNewArticle(boolean isData) {
        // Index 0 is the "all" tab only when the attention tab is missing; with 9 tabs it is the
        // attention tab, so the dot only changes in that layout.
        if (tablayout.getTabCount()==9){
            // A true reply from the presenter shows the dot; false, also passed after the read
            // event, clears it.
            if (isData){
                tablayout.showDot(0);   //全部
            }else{
                tablayout.hideMsg(0);   //全部
            }
        }
    }

    @Override
    public void dataHotSearchTag(@NotNull List<String> tagList) {
        // The tags are stored and handed to the banner, whose getDatas() the search taps read
        // back.
        tags=tagList;
        textBannerView.setDatas(tags);
    }

    @Override
    public int getLayoutId() {
        // Layout holding the view_pager, tablayout, textBannerView and iv_reportsearch ids bound
        // above.
        return R.layout.fragment_researchreport;
    }
}
