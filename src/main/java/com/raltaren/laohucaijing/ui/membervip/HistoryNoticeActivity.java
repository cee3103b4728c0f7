/*
 * Shows a hot-search home screen. It asks the presenter for hot-search data, and when
 * successMarketDetails receives the result it fills a grid of most-searched stocks and a swipeable
 * pager of day K-line charts for hot stocks. A page-change listener keeps the row of dots under
 * the pager and the name/code labels in step with the selected page. Tapping a grid cell or the
 * name/code row logs a behaviour event with a position id and opens the single-stock K-line screen
 * with the stock name and a code without its exchange prefix. The loading overlay is hidden once a
 * result has been handled.
 */
package com.raltaren.laohucaijing.ui.membervip;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.widget.NoGridView;
import com.gyf.immersionbar.ImmersionBar;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.market.BigEventMarketKlineFragment;
import com.raltaren.laohucaijing.ui.membervip.adapter.MyGridViewAdapter;
import com.raltaren.laohucaijing.ui.membervip.adapter.VpKlineAdapter;
import com.raltaren.laohucaijing.ui.membervip.bean.HotSearchBean;
import com.raltaren.laohucaijing.ui.membervip.contract.KlineSearchHomeContract;
import com.raltaren.laohucaijing.ui.membervip.presenter.KlineSearchHomePresenter;
import com.raltaren.laohucaijing.utils.BehaviorRequest;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view callbacks of KlineSearchHomeContract.View are where the presenter's results come back
 * to this screen.
 */
public class HistoryNoticeActivity extends BaseActivity<KlineSearchHomePresenter> implements KlineSearchHomeContract.View {

    private static final int FIRST_PAGE = 1;
    @BindView(R.id.vp_kline)
    ViewPager vpKline;
    @BindView(R.id.ll_dot)
    LinearLayout ll_dot;
    @BindView(R.id.edit_search)
    EditText editSearch;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.gridview)
    NoGridView gridview;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.loading_hud)
    LinearLayout loading_hud;
    @BindView(R.id.ll_nameCode)
    LinearLayout ll_nameCode;
    @BindView(R.id.lottieanimationview)
    LottieAnimationView lottie;

    /**
     * Holds one chart fragment per hot stock, in hot-list order, so a page index also indexes the
     * hot list and the children of ll_dot.
     */
    private List<Fragment> fragments;
    private VpKlineAdapter mAdapter;
    private String code = "000858";
    private String titleName;
    /**
     * Last page index reported by onPageSelected.
     */
    private int pos = 0;
    private int previousPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_notice_enter;
    }

    @Override
    public void initPresenter() {
        // Registers this activity as the presenter's view so that later results reach
        // successMarketDetails and hideLoading.
        mPresenter.init(this);
    }

    @Override
    public void initView() {

        lottie.setRepeatMode(2);
        // An infinite repeat count together with loop(true) keeps the dot animation cycling
        // instead of stopping after one pass.
        lottie.setRepeatCount(ValueAnimator.INFINITE);
        lottie.setAnimation(R.raw.lottie_kline_dot);
        lottie.loop(true);
        lottie.playAnimation();

        // Dark status-bar icons, and no system-window fitting, so the layout is not padded below
        // the status bar.
        ImmersionBar.with(this).statusBarDarkFont(true).fitsSystemWindows(false).init();

        // The search field acts as a button: a click opens the search result screen instead of
        // being handled here.
        editSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(KlineSearchResultActivity.class);
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //跳转详情
        ll_nameCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fast-double-click guard drops rapid repeat taps, so one tap sends one event
                // and opens one screen.
                if (!DeviceUtils.isFastDoubleClick()) {

                    Map<String, String> map = new HashMap<>();
                    // Position id "16" marks taps on this row in the behaviour log; grid taps use
                    // "17".
                    map.put("positionId", "16");
                    BehaviorRequest.request(map);

                    Intent intent = new Intent(mContext, KlineOneStockActivity.class);
                    intent.putExtra("name", tvName.getText().toString());
                    String codeTemp = tvCode.getText().toString();
                    // tvCode holds the code wrapped in parentheses, for example "(000858)", so
                    // substring(1, length - 1) leaves "000858".
                    intent.putExtra("code", codeTemp.substring(1, codeTemp.length() - 1));
                    startActivity(intent);

                }
            }
        });
    }

    @Override
    public void loadData() {
        // This single request supplies the data for both the grid and the pager.
        mPresenter.getKlineSearchHome();
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onPause(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String error) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void hideLoading() {
        loading_hud.setVisibility(View.GONE);
    }

    @Override
    public void successMarketDetails(HotSearchBean data) {
        // The grid and the pager are filled independently, so a null or empty list leaves only
        // that section as laid out.
        if (data != null) {
            if (data.getMany() != null && data.getMany().size() > 0) {
                gridviewHotSearch(data.getMany());

            }
            if (data.getHot() != null && data.getHot().size() > 0) {
                viewPagerHotStock(data.getHot());
            }
        }
        // Runs even when data is null, so the overlay never stays over the screen after a
        // response.
        hideLoading();
    }


    //GridView(展示最多的数据)
    private void gridviewHotSearch(final List<HotSearchBean.ManyBean> dataList) {
        final BaseAdapter gridviewAdapter = new MyGridViewAdapter(HistoryNoticeActivity.this, dataList);
        gridview.setAdapter(gridviewAdapter);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (!DeviceUtils.isFastDoubleClick()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("positionId", "17");
                    BehaviorRequest.request(map);
                    // Grid positions run from 0 to size - 1, so the modulo leaves them unchanged;
                    // position 3 with 8 items gives index 3.
                    int index = position % dataList.size();
                    Intent intent = new Intent(mContext, KlineOneStockActivity.class);
                    intent.putExtra("name", dataList.get(index).getStockName());
                    // Removes the exchange prefix before passing the code on, so "SZ000858"
                    // becomes "000858".
                    intent.putExtra("code", dataList.get(index).getStockCode().replace("SZ", "").replace("SH", ""));
                    startActivity(intent);

                }
            }

        });
        gridviewAdapter.notifyDataSetChanged();
    }

    /**
     * 热门个股
     *
     * @param dataList
     */
    private void viewPagerHotStock(final List<HotSearchBean.HotBean> dataList) {

        // A fresh list and adapter are built on each call, so a new result replaces the pages
        // instead of adding to them.
        fragments = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            String m = dataList.get(i).getStockCode().replace("SZ", "").replace("SH", "");
            // Each page charts one stock on the "day" period, using the prefix-free code.
            BigEventMarketKlineFragment fragment = BigEventMarketKlineFragment.newInstance(m, dataList.get(i).getStockName(), "day", false);
            fragments.add(fragment);
        }


        mAdapter = new VpKlineAdapter(getSupportFragmentManager(), fragments);
        vpKline.setAdapter(mAdapter);
        // Starting on page 0 matches the first dot being drawn blue and the labels being set from
        // the first hot stock below.
        vpKline.setCurrentItem(0);

        // Clearing first keeps a repeated call from stacking a second row of dots.
        ll_dot.removeAllViews();
        for (int i = 0; i < fragments.size(); i++) {
            ImageView img = new ImageView(this);
            if (i == 0) {
                img.setBackgroundResource(R.drawable.selected_radius_blue);
            } else {
                img.setBackgroundResource(R.drawable.drawable_gray_dot);
            }
            ll_dot.addView(img);
            // LinearLayout assigns its own LayoutParams in addView, so the cast is valid only
            // after the view has been added; each dot gets 10 px side margins.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img.getLayoutParams();
            layoutParams.setMargins(10, 0, 10, 0);
            img.setLayoutParams(layoutParams);

        }
        // The labels show the first hot stock until a page is selected. The "(code)" format is
        // what the name/code click strips back off.
        tvName.setText(dataList.get(0).getStockName());
        String m = dataList.get(0).getStockCode().replace("SZ", "").replace("SH", "");
        tvCode.setText("(" + m + ")");

        vpKline.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pos = position;
                for (int i = 0; i < fragments.size(); i++) {
                    // The pager has exactly fragments.size() pages, so the modulo equals position;
                    // selecting page 2 of 5 turns dot 2 blue, shows hot stock 2 and turns the
                    // other dots gray.
                    if (position % fragments.size() == i) {
                        ll_dot.getChildAt(i).setBackgroundResource(R.drawable.selected_radius_blue);
                        tvName.setText(dataList.get(i).getStockName());
                        String m = dataList.get(i).getStockCode().replace("SZ", "").replace("SH", "");
                        tvCode.setText("(" + m + ")");

                    } else {
                        ll_dot.getChildAt(i).setBackgroundResource(R.drawable.drawable_gray_dot);

                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Turns every dot gray and then the one at position blue; position must be a valid child index
     * of ll_dot.
     */
    private void changeIndicator(int position) {

        for (int i = 0; i < fragments.size(); i++) {
            ll_dot.getChildAt(i).setBackgroundResource(R.drawable.drawable_gray_dot);
        }
        ll_dot.getChildAt(position).setBackgroundResource(R.drawable.selected_radius_blue);
    }
}
