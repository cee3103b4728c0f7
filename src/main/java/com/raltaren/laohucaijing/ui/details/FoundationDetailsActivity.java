/*
 * Shows one fund's detail page: a chart in the top web view, an optional relation chart and a list
 * of managers from the presenter. initView reads the code, type, title and relation URL extras
 * passed by the product list, sets up both web views and the manager list, and shows a loading
 * page. That page is closed half a second after the top web page finishes. loadData requests the
 * manager list, which arrives in successFoundationDetailsManager or noData. Tapping a manager
 * opens BeaconCharacterDetailsActivity, and the enlarge button opens RelationChartActivity through
 * a login check.
 */
package com.raltaren.laohucaijing.ui.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.constans.AppConstans;
import com.raltaren.laohucaijing.listener.WebViewPageFinishedListener;
import com.raltaren.laohucaijing.ui.details.adapter.FoundationDetailsManagerListViewAdapter;
import com.raltaren.laohucaijing.ui.details.contract.FoundationDetailsContract;
import com.raltaren.laohucaijing.ui.details.presenter.FoundationDetailsManagerPresenter;
import com.raltaren.laohucaijing.ui.relationchart.RelationChartActivity;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;
import com.raltaren.laohucaijing.utils.AppLoginUtils;
import com.raltaren.laohucaijing.webutils.WebUtils;
import com.raltaren.laohucaijing.widget.webview.ProhibitUpDownWebView;
import com.raltaren.laohucaijing.widget.webview.UnEnabledWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基金详情
 */
public class FoundationDetailsActivity extends BaseActivity<FoundationDetailsManagerPresenter> implements FoundationDetailsContract.FoundationDetailsManagerView {
    /**
     * Fund chart page; its load-finished callback ends the loading page.
     */
    @BindView(R.id.webView_top)
    ProhibitUpDownWebView webViewTop;

    @BindView(R.id.listView)
    ListView listView;
    @BindView(R.id.smartrefreshlayout)
    SmartRefreshLayout smartrefreshlayout;
    /**
     * Small relation chart, loaded only when a relation URL was passed in.
     */
    @BindView(R.id.webView_relation_chart)
    UnEnabledWebView webViewRelationChart;
    @BindView(R.id.lin_relation_chart)
    LinearLayout linRelationChart;
    /**
     * Hidden by noData when the manager list comes back empty.
     */
    @BindView(R.id.txt_renwu)
    TextView txtRenwu;

    private FoundationDetailsManagerListViewAdapter listViewAdapter;
    /**
     * Fund code from the "code" extra; used in the chart URL and sent as companyCode in the
     * manager request.
     */
    String companyCode;
    String fundType;
    private String titleName;
    /**
     * May be empty; decides whether the relation chart block is shown and is passed on to
     * RelationChartActivity.
     */
    private String relationUrl;
    WebUtils webUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_foundationdetails;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        // The loading page covers the screen until the top web view reports that its page
        // finished.
        showLoading();
        // Expects the extras bundle with these four keys, as the product list fragment supplies.
        companyCode = getIntent().getExtras().getString("code");
        fundType = getIntent().getExtras().getString("type");
        titleName = getIntent().getExtras().getString("title");
        relationUrl = getIntent().getExtras().getString("url");
        webUtils = WebUtils.INSTANCE;
        webUtils.initWebView(this, webViewTop, 0, new WebViewPageFinishedListener() {
            @Override
            public void pageFinished(boolean isFinished) {
                // Closing is delayed 500 ms after the finish report; the other listener callbacks
                // do nothing here.
                webViewTop.postDelayed(() -> hideLoading(),500);
            }

            @Override
            public void resize(float percent) {

            }

            @Override
            public void openpdfController() {

            }

            @Override
            public void rili() {

            }

            @Override
            public void reportCallBack() {

            }

            @Override
            public void unlockArticle() {

            }

            @Override
            public void payColumn() {

            }
        });
        // This overload takes no finish listener, so the relation chart has no effect on the
        // loading page.
        webUtils.initWebView(this, webViewRelationChart);


        // A null or empty relationUrl hides the whole relation chart block and loads nothing into
        // it.
        if (!TextUtils.isEmpty(relationUrl)) {
            linRelationChart.setVisibility(View.VISIBLE);
            webViewRelationChart.loadUrl(AppConstans.getRelationChartMinUrl(relationUrl));
        } else {
            linRelationChart.setVisibility(View.GONE);
        }


        // The chart page gets the fund code and type as query parameters, taken unchanged from the
        // extras.
        String fondurl = "https://h5cdn.finance.example/kjj_simu/k_xt.html" + "?code=" + companyCode + "&type=" + fundType;
        //基金图表
        webViewTop.loadUrl(fondurl);
        mTitle.setTitle(true, titleName);
        // Pull-to-refresh and load-more are both off, so the page loads once.
        smartrefreshlayout.setEnableRefresh(false);
        smartrefreshlayout.setEnableLoadMore(false);

        listViewAdapter = new FoundationDetailsManagerListViewAdapter(this);
        listView.setAdapter(listViewAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (!DeviceUtils.isFastDoubleClick()) {
                // Each row is cast to PeopleSearchBean, the type successFoundationDetailsManager
                // fills the adapter with.
                PeopleSearchBean bean = (PeopleSearchBean) listViewAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putString("info_id", bean.getInfoId());
                bundle.putString("name", bean.getName());
                // people_type is passed as a string although its source is numeric.
                bundle.putString("people_type", String.valueOf(bean.getPeopleType()));
                startActivity(BeaconCharacterDetailsActivity.class, bundle);
            }
        });
    }

    @Override
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        // "1" here versus "0" in FoundationDetailsManagerListFragment is the only difference
        // between the two manager requests.
        map.put("type", "1");
        map.put("companyCode", companyCode);
        mPresenter.getManagerList(map);
    }

    @Override
    public void successFoundationDetailsManager(List<PeopleSearchBean> list) {

        // Replaces the list contents with the latest response.
        listViewAdapter.refreshDatas(list);
    }

    @Override
    public void noData() {
        txtRenwu.setVisibility(View.GONE);
    }

    @Override
    public void onPauseMobclickAgent() {
        // Forwards pause and resume to the analytics library for page statistics.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

    @Override
    public void showLoading() {
        showLoadingPage(R.id.loading_lin, 1);
    }

    @Override
    public void hideLoading() {
        closeLoadingPage();
    }

    @OnClick(R.id.rel_look_max)
    public void onViewClicked() {
        // RelationChartActivity is started from the callback given to AppLoginUtils.needLogin, not
        // directly.
        if (!DeviceUtils.isFastDoubleClick()) {
            AppLoginUtils.needLogin(this, () -> {
                Bundle bundle = new Bundle();
                bundle.putString("url", relationUrl);
                bundle.putString("title", titleName);
                startActivity(RelationChartActivity.class, bundle);
            });

        }
    }

    @Override
    public void netWorkFinish() {
    }

    @Override
    public void onErrorCode(BaseModel model) {
    }

    @Override
    public void showError(String msg) {
    }
}
