/*
 * Shows one of four market ranking lists, selected by the title passed in the intent extras. The
 * title fixes a type code from 3 to 6, which sets the column label, the adapter's display mode and
 * the request sent to the presenter. The sort direction lives in rankType, and tapping the sort
 * control flips it and reloads from page 0. Results arrive in pages of 20, either replacing or
 * extending the list, and the arrow icon is updated to match the current direction.
 */
package com.raltaren.laohucaijing.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.home.adapter.RankingListRecyclerAdapter;
import com.raltaren.laohucaijing.ui.home.contract.SSERankingListContract;
import com.raltaren.laohucaijing.ui.home.presenter.SSERankingListPresenter;
import com.raltaren.laohucaijing.ui.kline.StockDetailsActivity;
import com.raltaren.laohucaijing.widget.CustomizeDecoration;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上证排行榜和 涨跌幅 板块，振幅，换手率，成交量四个板块的页面
 */

public class SSERankingListActivity extends BaseListActivity<SSERankingListPresenter>
        implements SSERankingListContract.View {
    @BindView(R.id.txt_type_name)
    TextView txtRankingTypeName;
    @BindView(R.id.image_ranking_rank_type)
    ImageView imageRankingRankType;
    private RankingListRecyclerAdapter rankingListRecyclerAdapter;
    private String title;
    /**
     * Stays 3 when the title matches none of the four known names.
     */
    private int type = 3;

    private String rankType = "ASC";//ASC 表示正序 DESC表示倒序


    /**
     * 振幅
     */
    private void getAmplitudeList(String rankType) {
        mPresenter.getRankingList(getDataMap(rankType), 4);
    }

    /**
     * Shared by all four requests: the current page, a fixed page size of 20 and the sort
     * direction.
     */
    private Map<String, String> getDataMap(String rankType) {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("pageIndex", String.valueOf(page));
        dataMap.put("pageSize", "20");
        dataMap.put("sort", rankType);
        return dataMap;
    }

    /**
     * 换手率
     */
    private void getHandTurnoverRate(String rankType) {
        mPresenter.getRankingList(getDataMap(rankType), 5);
    }
    /**
     * 涨跌幅
     */
    private void getRisingList(String rankType) {
        mPresenter.getRankingList(getDataMap(rankType), 3);
    }

    /**
     * 成交量
     */
    private void getTurnoverRate(String rankType) {
        mPresenter.getRankingList(getDataMap(rankType), 6);
    }

    @Override
    public void hideLoading() {
        closeLoadingPage();
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The title comes only from the "sseplatelisttitlecontent" extra. Without that extra it
        // stays null.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("sseplatelisttitlecontent")) {
            title = getIntent().getExtras().getString("sseplatelisttitlecontent");
        }
        // finish() only schedules closing the activity, so the rest of initView still runs with an
        // empty title.
        if (TextUtils.isEmpty(title)){
            ToastUtils.showShort("发生错误");
            finish();
        }

        // The title maps to a type: "涨幅榜" gives 3, "振幅榜" 4, "换手率" 5 and "成交量" 6. The same code is
        // later passed to the presenter by the matching request method.
        if (TextUtils.equals(title, "涨幅榜")) {
            type = 3;
            txtRankingTypeName.setText("涨跌");
        } else if (TextUtils.equals(title, "振幅榜")) {
            type = 4;
            txtRankingTypeName.setText("振幅");
        } else if (TextUtils.equals(title, "换手率")) {
            type = 5;
            txtRankingTypeName.setText("换手率");
        } else if (TextUtils.equals(title, "成交量")) {
            type = 6;
            txtRankingTypeName.setText("成交量(万手)");
        }
        mTitle.setTitle(true, title);

        smartrefreshlayout.setEnableLoadMore(true);
        // The adapter receives the type so its rows can show the column that matches this board.
        rankingListRecyclerAdapter = new RankingListRecyclerAdapter(R.layout.item_sse_rankinglist, type);
        recyclerview.setAdapter(rankingListRecyclerAdapter);
        CustomizeDecoration customizeDecoration = new CustomizeDecoration(SSERankingListActivity.this);
        customizeDecoration
                .setColor(R.color.global_line_color)
                .setMargin(10)
                .setDividerHeight(0.4f);
        recyclerview.addItemDecoration(customizeDecoration);
        rankingListRecyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (DeviceUtils.isFastDoubleClick())
                    return;
                // Each row is a list of strings in which index 4 holds the stock code and index 2
                // its name. Only these two values are passed to the details screen.
                List<String> itemList = (List<String>) adapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("code", itemList.get(4));
                bundle.putString("name", itemList.get(2));
                startActivity(StockDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void loadData() {
        // Dispatches on the title rather than on type. A title outside the four names sends no
        // request.
        if (TextUtils.equals(title, "涨幅榜")) {
            getRisingList(rankType);
        }else  if (TextUtils.equals(title, "振幅榜")) {
            getAmplitudeList(rankType);
        }
        else  if (TextUtils.equals(title, "换手率")) {
            getHandTurnoverRate(rankType);
        }
        else  if (TextUtils.equals(title, "成交量")) {
            getTurnoverRate(rankType);
        }


    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void noDataRankingList(String rankType) {
        if (TextUtils.equals(rankType,"ASC")) {
            this.rankType = "DESC";
        }else {
            this.rankType = "ASC";
        }
        if (TextUtils.equals(this.rankType,"ASC")) {
            imageRankingRankType.setImageResource(R.mipmap.ic_ups_arrow);
        }else {
            imageRankingRankType.setImageResource(R.mipmap.ic_downs_arrow);
        }

    }

    @Override
    public void onErrorCode(BaseModel baseModel) {

    }

    @Override
    public void onPauseMobclickAgent() {
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

    @Override
    public void showError(String errorMsg) {

    }


    @Override
    public void showLoading() {
        showLoadingPage(R.id.loading_lin);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sserankinglist;
    }

    @OnClick(R.id.lin_ranking_rank_type)
    public void onViewClicked() {
        if (DeviceUtils.isFastDoubleClick())
            return;
        page = 0;
        if (TextUtils.equals(rankType,"ASC")) {
            rankType = "DESC";
        }else {
            rankType = "ASC";
        }
        loadData();
    }



    @Override
    public void successRankingList(List<List<String>> data, String pageIndex) {
        // Page 0 replaces the rows and any later page appends them. The arrow is then set from the
        // current rankType: up for "ASC", down for anything else.
        if (page == 0) {
            rankingListRecyclerAdapter.setNewData(data);
        } else {
            rankingListRecyclerAdapter.addData(data);
        }
        if (TextUtils.equals(rankType,"ASC")) {
            imageRankingRankType.setImageResource(R.mipmap.ic_ups_arrow);
        }else {
            imageRankingRankType.setImageResource(R.mipmap.ic_downs_arrow);
        }
    }
}
