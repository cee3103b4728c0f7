/*
 * Lists first-coverage research report rows page by page, 10 per request, and routes taps. A
 * whole-row tap opens report details, the left label opens stock or mark details, and the right
 * image opens stock details. loadData sends the current page to the presenter, and
 * successFirstCoverageList replaces the rows on page 0 or appends them otherwise. Resume and pause
 * are also reported to Umeng analytics.
 */
package com.raltaren.laohucaijing.ui.news;

import android.os.Bundle;
import android.text.TextUtils;

import com.base.commonlibrary.utils.DeviceUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.constans.AppConstans;
import com.raltaren.laohucaijing.ui.details.MarkDetailsActivity;
import com.raltaren.laohucaijing.ui.details.ResearchReportDetailsActivity;
import com.raltaren.laohucaijing.ui.kline.StockDetailsActivity;
import com.raltaren.laohucaijing.ui.news.adaper.ResearchReportListRecyclerAdapter;
import com.raltaren.laohucaijing.ui.news.bean.ResearchReportItemBean;
import com.raltaren.laohucaijing.ui.news.contract.FirstCoverageContract;
import com.raltaren.laohucaijing.ui.news.presenter.FirstCoveragePresenter;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FirstCoverageActivity extends BaseListActivity<FirstCoveragePresenter> implements FirstCoverageContract.View {

    private ResearchReportListRecyclerAdapter researchReportListRecyclerAdapter;

    @Override
    public void initView() {
        super.initView();
        mTitle.setTitle(true, "首次覆盖");
        smartrefreshlayout.setEnableLoadMore(true);
        smartrefreshlayout.setEnableRefresh(true);
        researchReportListRecyclerAdapter = new ResearchReportListRecyclerAdapter(this, R.layout.item_research_report);
        recyclerview.setAdapter(researchReportListRecyclerAdapter);
        researchReportListRecyclerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!DeviceUtils.isFastDoubleClick()) {
                Bundle bundle = new Bundle();
                // A single bundle is filled per tap, and only the branch that matches the clicked
                // view's id uses it.
                switch (view.getId()) {
                    case R.id.lin_right_image:
                        // The right image reads the second entry of the row's inner list, so that
                        // list must hold at least two entries.
                        ResearchReportItemBean.ListBean itemBeanRight = ((ResearchReportItemBean) adapter.getData().get(position)).getList().get(1);
                        if (itemBeanRight != null) {
                            if (!TextUtils.isEmpty(itemBeanRight.getStockCode())) {
                                bundle.putString("code", itemBeanRight.getStockCode());
                                startActivity(StockDetailsActivity.class, bundle);
                            }
                        }
                        break;
                    case R.id.txt_make_left:
                        // The left label reads the first entry of the row's inner list.
                        ResearchReportItemBean.ListBean itemBeanLeft = ((ResearchReportItemBean) adapter.getData().get(position)).getList().get(0);
                        // Types listed in AppConstans.blueBgType open stock details by code; any
                        // other type opens MarkDetailsActivity by name. An empty code or name does
                        // nothing.
                        if (AppConstans.blueBgType.contains(itemBeanLeft.getType())) {
                            if (itemBeanLeft != null) {
                                if (!TextUtils.isEmpty(itemBeanLeft.getStockCode())) {
                                    bundle.putString("code", itemBeanLeft.getStockCode());
                                    startActivity(StockDetailsActivity.class, bundle);
                                }
                            }
                        } else {
                            if (itemBeanLeft != null) {
                                if (!TextUtils.isEmpty(itemBeanLeft.getName())) {
                                    bundle.putString("markname", itemBeanLeft.getName());
                                    startActivity(MarkDetailsActivity.class, bundle);
                                }
                            }
                        }

                        break;

                    default:
                        break;
                }
            }

        });
        // A fast repeat tap, a null row or a row whose newsId is 0 opens nothing; otherwise the id
        // is passed to the report detail screen as a string.
        researchReportListRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (DeviceUtils.isFastDoubleClick()) {
                return;
            }
            ResearchReportItemBean newsBean = (ResearchReportItemBean) adapter.getData().get(position);
            if (newsBean != null && newsBean.getNewsId() != 0) {
                Bundle bundle = new Bundle();
                bundle.putString("newsId", String.valueOf(newsBean.getNewsId()));
                startActivity(ResearchReportDetailsActivity.class, bundle);
            }
        });

    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void loadData() {
        Map<String, String> args = new HashMap<>();
        args.put("pageIndex", String.valueOf(page));
        // Pages hold 10 rows here, against 20 in the news list fragment.
        args.put("pageSize", "10");
        mPresenter.getFirstCoverageList(args);
    }

    @Override
    public void showLoading() {
        // Unlike the news fragment, the full-page loader is shown for every request, load-more
        // pages included.
        showLoadingPage(R.id.loading_lin);
    }

    @Override
    public void hideLoading() {
        closeLoadingPage();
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
    public void netWorkFinish() {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void successFirstCoverageList(List<ResearchReportItemBean> firstCoverageLists) {
        // Page 0 replaces all rows, so a refresh drops pages that were loaded earlier.
        if (page == 0) {
            researchReportListRecyclerAdapter.setNewData(firstCoverageLists);
        } else {
            researchReportListRecyclerAdapter.addData(firstCoverageLists);
        }

    }


}
