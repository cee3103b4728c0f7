/*
 * Drives the headline screen: a SlidingTabLayout tied to a ViewPager of article pages, plus a
 * search bar with a rotating banner of hot search terms. initView reads the two tab switches from
 * MainActivity.allControlbean through isShowControl, then wires the page, search and banner
 * listeners, while loadData asks the presenter for column titles and hot terms. successHeadTitle
 * rebuilds the pager from the optional attention and heavy tabs followed by one
 * ArticleListNewFragment per column. onMessageEvent uses the same flags and the stored headTitles
 * to jump to a column by id.
 */
package com.raltaren.laohucaijing.ui.headlines;

import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.LogUtil;
import com.base.commonlibrary.utils.Utils;
import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.base.commonlibrary.widget.textview.TextBannerView;
import com.gyf.immersionbar.ImmersionBar;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.base.ViewPageAdapter;
import com.raltaren.laohucaijing.constans.ModuleControls;
import com.raltaren.laohucaijing.ui.headlines.bean.HeadTitleTypeBean;
import com.raltaren.laohucaijing.ui.headlines.contract.MainHeadLinesContract;
import com.raltaren.laohucaijing.ui.headlines.presenter.MainHeadLinesPresenter;
import com.raltaren.laohucaijing.ui.main.MainActivity;
import com.raltaren.laohucaijing.ui.main.bean.MainControlBean;
import com.raltaren.laohucaijing.ui.news.ArticleListNewFragment;
import com.raltaren.laohucaijing.ui.news.EstateArticleFragment;
import com.raltaren.laohucaijing.ui.search.SearchTotalActivity;
import com.raltaren.laohucaijing.utils.eventbus.EventConstants;
import com.raltaren.laohucaijing.utils.eventbus.MessageEvent;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class MainHeadLinesFragment extends BaseFragment<MainHeadLinesPresenter> implements MainHeadLinesContract.View {

    @BindView(R.id.tab_layout_big_event)
    SlidingTabLayout tabLayoutBigEvent;

    @BindView(R.id.viewpager_big_event)
    ViewPager viewpagerBigEvent;


    @BindView(R.id.lin_search)
    LinearLayout lin_search;

    @BindView(R.id.banner_search)
    TextBannerView bannerSearch;
    /**
     * Column id from the last jump or cancel event, overwritten on each such event and compared
     * with each title's id as a string.
     */
    String pendingColumnId = "";
    /**
     * Column titles from the last successHeadTitle call, in pager order after the leading tabs;
     * onMessageEvent searches this list to turn a column id into a page index.
     */
    List<HeadTitleTypeBean> headTitles = new ArrayList<>();
    /**
     * Control states set in isShowControl: 0 means the attention or heavy tab is shown and any
     * other value hides it. Both stay 0 when no matching control is found.
     */
    private Integer isShowAttention = 0, isShowHight = 0;
    /**
     * Labels for those two tabs, replaced by the control's text when a matching control exists.
     */
    private String titletab1 = "关注", titletab2 = "重磅";

    public MainHeadLinesFragment() {
    }

    public static MainHeadLinesFragment newInstance() {
        return new MainHeadLinesFragment();
    }


    /**
     * Builds a fixed twelve-page layout titled from a string array, keeps all twelve pages alive
     * offscreen and opens on index 1.
     */
    private void isShowAc(boolean isHaved) {

        List<Fragment> fragments = new ArrayList<>();

        String[] mTitles;

        mTitles = Utils.getStringArray(R.array.main_headlines_tab_haved_attention);
        //先添加用户关注的栏目
        fragments.add(HeadLinesAttentionFragment.Companion.newInstance());
        fragments.add(NewHeadLinesHeavyFragment.Companion.newInstance());//重磅
        fragments.add(HeadLinesDepthFragment.Companion.newInstance());//深度
        fragments.add(HeadLinesSubjectFragment.Companion.newInstance());//专题
        fragments.add(ArticleListNewFragment.Companion.newInstance(6, ""));
        fragments.add(ArticleListNewFragment.Companion.newInstance(1, ""));
        fragments.add(ArticleListNewFragment.Companion.newInstance(2, ""));
        fragments.add(ArticleListNewFragment.Companion.newInstance(3, ""));
        fragments.add(ArticleListNewFragment.Companion.newInstance(9, "0"));
        fragments.add(EstateArticleFragment.Companion.newInstance());
        fragments.add(ArticleListNewFragment.Companion.newInstance(7, ""));
        fragments.add(ArticleListNewFragment.Companion.newInstance(8, ""));


        //缓存全部12个tab
        viewpagerBigEvent.setOffscreenPageLimit(12);
        ViewPageAdapter adapter = new ViewPageAdapter(getChildFragmentManager(), fragments, mTitles);


        viewpagerBigEvent.setAdapter(adapter);
        tabLayoutBigEvent.setViewPager(viewpagerBigEvent);


        viewpagerBigEvent.setCurrentItem(1);
    }


    /**
     * Scans every control for the two ids, and when an id occurs more than once the last match
     * wins; a null or empty list leaves the flags and titles at their defaults. successHeadTitle
     * reads these values, so they shape the tabs only if this runs before the titles arrive.
     */
    private void isShowControl() {
        List<MainControlBean> mlist = MainActivity.allControlbean;

        LogUtil.e("isShowAttention=" + isShowAttention + " mlist==" + (mlist == null ? 0 : mlist.size()));
        if (mlist != null && mlist.size() > 0) {
            for (int i = 0; i < mlist.size(); i++) {
                if (mlist.get(i).getId().equals(ModuleControls.Control_3100)) {
                    isShowAttention = mlist.get(i).getState();
                    titletab1 = mlist.get(i).getText();
                    LogUtil.e("isShowAttention===" + isShowAttention);
                }
                if (mlist.get(i).getId().equals(ModuleControls.Control_3200)) {
                    isShowHight = mlist.get(i).getState();

                    titletab2 = mlist.get(i).getText();
                }

            }
        }

    }


    /**
     * Reports an analytics event for three pages, choosing the indexes by tab count. With 11 tabs,
     * positions 0 to 2 are reported; with 12, the same three events move to positions 1 to 3. Any
     * other count or position reports nothing.
     */
    public void chooseAnalyseIndex(int position) {
        if (tabLayoutBigEvent.getTabCount() == 11) {
            switch (position) {
                case 0:
                    MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_zhongbang_page_click));
                    break;
                case 1:
                    MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_shendu_page_click));

                    break;
                case 2:
                    MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_zhuti_page_click));
                    break;
            }
        } else if (tabLayoutBigEvent.getTabCount() == 12) {
            switch (position) {
                case 1:
                    MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_zhongbang_page_click));
                    break;
                case 2:
                    MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_shendu_page_click));
                    break;
                case 3:
                    MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_zhuti_page_click));
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_headlines;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView() {
        ImmersionBar.with(mActivity).statusBarDarkFont(true).fitsSystemWindows(true).init();
        isShowControl();//判断是否显示关注tab

        //屏幕宽度(dp)的 1/5.5 再除以 5
        float per = (DeviceUtils.px2dip(mActivity, DeviceUtils.getScreenWidth(mContext)) / 5.5f) / 5.0f;

        tabLayoutBigEvent.setTabPadding(5);//左右间隔
        // Example: on a screen 360 dp wide, 360 / 5.5 ≈ 65.45, and dividing by 5 gives an
        // indicator width of about 13.09.
        tabLayoutBigEvent.setIndicatorWidth(per);//指示器宽度


        viewpagerBigEvent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Each page selection is passed to chooseAnalyseIndex for analytics; scroll
                // progress and state changes are ignored.
                chooseAnalyseIndex(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        lin_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!DeviceUtils.isFastDoubleClick()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 0);
                    // The search screen is prefilled with the banner term now on display, or with
                    // a fixed prompt when the banner has no data yet; type 0 is sent either way.
                    if (bannerSearch.getDatas() != null && bannerSearch.getDatas().size() > 0) {
                        map.put("content", bannerSearch.getDatas().get(bannerSearch.getCurrentPosition()));
                    } else {
                        map.put("content", "请输入您想搜索的内容");
                    }
                    startActivityMap(SearchTotalActivity.class, map);
                    MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_search_click));
                }
            }
        });
    }

    @Override
    public void loadData() {
        // Two separate requests: the column titles come back through successHeadTitle and the hot
        // search terms through successHotNewsLetterTag.
        mPresenter.getHeadLineTitle();
        Map<String, String> mMap = new HashMap<>();
        mMap.put("type", "0");
        mPresenter.hotSearchNewsLettersTag(mMap);//获取首页的热搜关键词
    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void successHotNewsLetterTag(@NotNull List<String> items) {
        // Replaces the banner terms, which the search click handler reads at the banner's current
        // position.
        bannerSearch.setDatas(items);
    }

    @Override
    public void isShowColumn(boolean isHaved) {
    }

    /**
     * Handles the view bound by the numeric id, opening search always with the fixed prompt rather
     * than a banner term.
     */
    @OnClick(2131362223)
    public void onClickView(View view) {
        switch (view.getId()) {
            case 2131362223:
                if (!DeviceUtils.isFastDoubleClick()) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("type", 0);
                    map.put("content", "请输入您想搜索的内容");
                    startActivityMap(SearchTotalActivity.class, map);
                    MobclickAgent.onEvent(mActivity, getString(R.string.toutiao_search_click));
                }
                break;
        }
    }

    @Override
    public boolean isNeedRegisterEventBus() {
        return true;
    }

    @Override
    public void onMessageEvent(MessageEvent event) {
        super.onMessageEvent(event);
        switch (event.getEventCode()) {
            case EventConstants.COLUMN_ATTENTION:
                if (tabLayoutBigEvent != null) {
                    if (tabLayoutBigEvent.getTabCount() > 0) {
                        if (tabLayoutBigEvent.getTabCount() == 3) {
                            mPresenter.getHavedColumn();
                        }
                    }
                }
                break;
            // This case has no break, so after the optional refresh it runs the jump case below,
            // and the event's data must then be a String column id.
            case EventConstants.COLUMN_CANCEL_ATTENTION:
                if (tabLayoutBigEvent != null) {
                    if (tabLayoutBigEvent.getTabCount() > 0) {
                        if (tabLayoutBigEvent.getTabCount() == 4) {
                            mPresenter.getHavedColumn();
                        }
                    }
                }
                // 继续切换到对应栏目
            case EventConstants.JUMP_HEADLINE_TABLE:
                if (tabLayoutBigEvent != null) {
                    if (tabLayoutBigEvent.getTabCount() > 0) {
                        // The cast requires String data; when no title id matches, pendingColumnId
                        // keeps the value but the page does not move.
                        pendingColumnId = (String) event.getData();
                        if (headTitles.size() > 0) {
                            for (int i = 0; i < headTitles.size(); i++) {
                                if (headTitles.get(i).getId().toString().equals(pendingColumnId)) {
                                    // The offset counts the leading tabs (attention and heavy)
                                    // that are shown before the columns.
                                    int offset = (isShowAttention == 0 ? 1 : 0) + (isShowHight == 0 ? 1 : 0);
                                    // Example: with both leading tabs shown the offset is 2, so
                                    // the third column (i = 2) is page 4.
                                    viewpagerBigEvent.setCurrentItem(i + offset);
                                    return;
                                }
                            }
                        }
                    }
                }
                break;
            case EventConstants.JUMP_HEADLINE_SUBJECT:
                // Tab index 3 is selected for any tab count; with both leading tabs shown, that is
                // the second column.
                if (tabLayoutBigEvent.getTabCount() == 4) {
                    tabLayoutBigEvent.setCurrentTab(3);
                } else {
                    tabLayoutBigEvent.setCurrentTab(3);
                }
                break;
        }
    }


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // The banner animates only while the fragment is visible: it stops here and restarts in
        // onSupportVisible.
        bannerSearch.stopViewAnimator();
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        bannerSearch.startViewAnimator();
    }

    @Override
    public void successHeadTitle(@NotNull List<? extends HeadTitleTypeBean> headTitles) {
        // The old list is cleared before the field is pointed at the presenter's list, which is
        // kept by reference and searched later by onMessageEvent.
        this.headTitles.clear();
        this.headTitles = (List<HeadTitleTypeBean>) headTitles;

        List<Fragment> fragments = new ArrayList<>();
        List<String> title = new ArrayList<>();

        LogUtil.e("isShowAttention11===" + isShowAttention+"   isShowHight="+isShowHight);
        //这里写死顺序  // 0关注  1重磅
        if (isShowAttention == 0) {
            title.add(titletab1);

            fragments.add(HeadLinesAttentionFragment.Companion.newInstance());
        }
        if (isShowHight == 0) {
            title.add(titletab2);

            fragments.add(NewHeadLinesHeavyFragment.Companion.newInstance());
        }
        // Each column adds one page and one title at matching positions, so a page index equals
        // the leading-tab count plus the column index.
        if (headTitles != null) {
            for (int i = 0; i < headTitles.size(); i++) {
                //两个参数都是栏目的id

                fragments.add(ArticleListNewFragment.Companion.newInstance(headTitles.get(i).getId(), headTitles.get(i).getId() + ""));
                title.add(headTitles.get(i).getAdminName());
            }
        }
        // The offscreen limit equals the page count, so the pager retains every page instead of
        // recreating pages on swipe.
        viewpagerBigEvent.setOffscreenPageLimit(fragments.size());
        ViewPageAdapter adapter = new ViewPageAdapter(getChildFragmentManager(), fragments, title);
        viewpagerBigEvent.setAdapter(adapter);
        tabLayoutBigEvent.setViewPager(viewpagerBigEvent);

        // When the attention tab is present the pager opens on the tab after it, index 1; with
        // both leading tabs shown, that is the heavy tab. Otherwise it opens on index 0.
        if (isShowAttention == 0) {
            viewpagerBigEvent.setCurrentItem(1);
        } else {
            viewpagerBigEvent.setCurrentItem(0);
        }
    }

    @Override
    public void nosHotNewsLetterTag() {

    }

}
