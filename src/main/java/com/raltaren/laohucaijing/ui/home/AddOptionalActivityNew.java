/*
 * Screen that searches stocks as the user types and lists the results, or the stored history, in
 * one adapter. Tapping a row records it in a capped, de-duplicated history and opens the detail
 * screen. Tapping a row's add button sends the stock code to the presenter, and its success
 * callback flips that row's selection mark. The presenter drives every list change through the
 * contract callbacks, which also show or hide the history panel.
 */
package com.raltaren.laohucaijing.ui.home;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListActivity;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.home.adapter.AddOptionalNewRecyclerAdapter;
import com.raltaren.laohucaijing.ui.home.contract.AddOptionalContract;
import com.raltaren.laohucaijing.ui.home.presenter.AddOptionalPresenter;
import com.raltaren.laohucaijing.ui.kline.StockDetailsActivity;
import com.raltaren.laohucaijing.ui.kline.bean.StockRelationChartBean;
import com.raltaren.laohucaijing.widget.CustomizeDecoration;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加自选股
 */

public class AddOptionalActivityNew extends BaseListActivity<AddOptionalPresenter> implements AddOptionalContract.View {

    /**
     * Bound views are assigned by the view binding and are null again after unbind.
     */
    @BindView(R.id.edit_searchContent)
    EditText editSearchContent;
    @BindView(R.id.rel_location)
    RelativeLayout relLocation;

    private AddOptionalNewRecyclerAdapter newRecyclerAdapter;
    /**
     * Recent taps, capped at ten entries by onClickLogic. The whole list goes to the presenter
     * after each tap, and successClearLocation empties it.
     */
    private List<StockRelationChartBean> locationQueryBeans = new ArrayList<>();
    /**
     * Remembers the bean whose add button was tapped last. successAddOptional changes this bean,
     * not the one at the reported position.
     */
    private StockRelationChartBean operatingChartBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_addoptional;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The panel starts hidden and pull gestures are off, because the list only changes through
        // presenter callbacks.
        relLocation.setVisibility(View.GONE);
        smartrefreshlayout.setEnableLoadMore(false);
        smartrefreshlayout.setEnableRefresh(false);
        newRecyclerAdapter = new AddOptionalNewRecyclerAdapter(this, R.layout.item_addoptional);
        recyclerview.setAdapter(newRecyclerAdapter);
        CustomizeDecoration build = new CustomizeDecoration(this);
        build.setColor(R.color.global_line_color).setMargin(10).setDividerHeight(0.4f);
        recyclerview.addItemDecoration(build);

        editSearchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke with text triggers a new search, and the text is trimmed first,
                // so input of only spaces sends an empty searchStr. Emptying the field clears the
                // list locally without any request.
                if (s.length() > 0) {
                    searchStockList(s.toString().trim());
                } else {
                    newRecyclerAdapter.setNewData(null);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        newRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Rapid repeated taps are ignored, so one tap records history once and opens one
            // detail screen.
            if (!DeviceUtils.isFastDoubleClick()) {
                StockRelationChartBean stockRelationChartBean = newRecyclerAdapter.getData().get(position);
                // History is recorded before the detail screen opens, and the detail screen gets
                // only the "code" extra.
                onClickLogic(stockRelationChartBean);
                Bundle bundle = new Bundle();
                bundle.putString("code", stockRelationChartBean.getStockCode());
                startActivity(StockDetailsActivity.class, bundle);
            }
        });

        newRecyclerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (!DeviceUtils.isFastDoubleClick()) {
                switch (view.getId()) {
                    case R.id.txt_isAdd:
                        Map<String, String> mapHashtable = new HashMap<>();
                        // The bean is stored so the success callback can find its row later, even
                        // if the list was replaced in the meantime.
                        operatingChartBean = (StockRelationChartBean) adapter.getData().get(position);
                        mapHashtable.put("gpdm", operatingChartBean.getStockCode());
                        mPresenter.addOptional(mapHashtable, position);
                        break;
                    default:

                        break;
                }
            }
        });

    }

    @Override
    public void loadData() {

    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void noLocationStockList() {
        // When there is no history, the panel is hidden. When a search finds nothing, the panel is
        // shown instead.
        relLocation.setVisibility(View.GONE);
    }

    @Override
    public void noSearchStockList() {
        relLocation.setVisibility(View.VISIBLE);
    }

    @Override
    public void successLocationStockList(List<StockRelationChartBean> stockRelationChartBeanList) {
        // History entries reuse the search adapter, and the visible panel tells the two lists
        // apart.
        relLocation.setVisibility(View.VISIBLE);
        newRecyclerAdapter.setNewData(stockRelationChartBeanList);
    }

    @Override
    public void successSearchStockList(List<StockRelationChartBean> stockRelationChartBeanList) {
        relLocation.setVisibility(View.GONE);
        newRecyclerAdapter.setNewData(stockRelationChartBeanList);
    }

    @Override
    public void successAddOptional(int position) {
        // Flips the selection of the bean tapped last and refreshes its row if it is still
        // shown in the adapter data.
        operatingChartBean.setSelect(!operatingChartBean.isSelect());
        // The row is found again with indexOf instead of the position argument, because a newer
        // search may have replaced the data. A result of -1 skips the refresh.
        int index = newRecyclerAdapter.getData().indexOf(operatingChartBean);
        if (index >= 0) {
            newRecyclerAdapter.notifyItemChanged(index);
        }
    }

    @Override
    public void successClearLocation() {
        relLocation.setVisibility(View.GONE);
        // Only the local copy is emptied here, after the presenter reports success.
        locationQueryBeans.clear();
    }

    @Override
    public void onPauseMobclickAgent() {
        // Forwards the lifecycle to the analytics agent so session time is tracked.
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResumeMobclickAgent() {
        MobclickAgent.onResume(this);
    }

    /**
     * Updates the history on an io thread and calls the subscriber back on the main thread. With
     * the list empty, the tapped bean is simply added. With fewer than ten entries, it is appended
     * unless an entry has the same stock code. With ten entries, the oldest is dropped first.
     * Example: ten entries and a new code gives remove then add, so ten remain. Ten entries and a
     * repeated code gives nine.
     */
    private void onClickLogic(StockRelationChartBean stockRelationChartBean) {
        // 异步工作
        Observable.create((ObservableOnSubscribe<StockRelationChartBean>) emitter -> {
            // Counts entries with the same stock code. TextUtils.equals treats two null codes as
            // equal.
            int sameBean = 0;
            if (locationQueryBeans != null) {
                if (locationQueryBeans.size() == 0) {
                    locationQueryBeans.add(stockRelationChartBean);
                } else if (locationQueryBeans.size() < 10) {
                    for (StockRelationChartBean locationQueryBean : locationQueryBeans) {
                        if (TextUtils.equals(locationQueryBean.getStockCode(), stockRelationChartBean.getStockCode())) {
                            sameBean++;
                        }
                    }
                    if (sameBean == 0) {
                        locationQueryBeans.add(stockRelationChartBean);
                    }
                } else {
                    // The oldest entry is removed even when the tapped stock is already present,
                    // so a repeat shrinks the list.
                    locationQueryBeans.remove(0);
                    for (StockRelationChartBean locationQueryBean : locationQueryBeans) {
                        if (TextUtils.equals(locationQueryBean.getStockCode(), stockRelationChartBean.getStockCode())) {
                            sameBean++;
                        }
                    }
                    if (sameBean == 0) {
                        locationQueryBeans.add(stockRelationChartBean);
                    }
                }
                // Sent after every tap, even when the list did not change.
                mPresenter.addLoactionHistory(locationQueryBeans);
                if (sameBean == 0) {
                    emitter.onNext(stockRelationChartBean);
                } else {
                    // For a duplicate, an empty bean is emitted instead of the tapped one.
                    emitter.onNext(new StockRelationChartBean());
                }
                emitter.onComplete();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(resultQuote -> {

                });
    }

    @Override
    public void showLoading() {
        // Covers the loading_lin area with the loading page.
        showLoadingPage(R.id.loading_lin);
    }

    @Override
    public void hideLoading() {
        closeLoadingPage();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onErrorCode(BaseModel model) {

    }

    @OnClick({R.id.txt_cancel, R.id.txt_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.txt_cancel:
                if (!DeviceUtils.isFastDoubleClick()) {
                    finish();
                }
                break;
            case R.id.txt_clear:
                if (!DeviceUtils.isFastDoubleClick()) {
                    // The local history is cleared only when the presenter calls
                    // successClearLocation back.
                    mPresenter.clearLocation();
                }
                break;
        }
    }

    private void searchStockList(String searchContent) {
        Map<String, String> mapHashtable = new HashMap<>();
        // The presenter receives the query under the "searchStr" key.
        mapHashtable.put("searchStr", searchContent);
        mPresenter.searchStockList(mapHashtable);
    }
}
