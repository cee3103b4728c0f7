/*
 * Shows the user's watch list of stocks in a refreshable list, with a header that toggles edit
 * mode and a footer that opens the add screen behind a login check. The list is reloaded from page
 * 0 on every resume and each time the fragment is shown again. The presenter answers through
 * showData, showNoDataView, successDeleteOptional or onErrorCode. A tap on a row opens stock
 * details, and a tap on a row's delete icon asks the presenter to remove that stock.
 */
package com.raltaren.laohucaijing.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.base.commonlibrary.utils.DeviceUtils;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.home.adapter.OptionalRecyclerAdapter;
import com.raltaren.laohucaijing.ui.home.contract.OptionalContract;
import com.raltaren.laohucaijing.ui.home.presenter.OptionalPresenter;
import com.raltaren.laohucaijing.ui.kline.StockDetailsActivity;
import com.raltaren.laohucaijing.ui.main.bean.OptionalBean;
import com.raltaren.laohucaijing.widget.CustomizeDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OptionalFragment extends BaseListFragment<OptionalPresenter> implements OptionalContract.View {

    private OptionalRecyclerAdapter optionalRecyclerAdapter;
    private TextView txtEdit;

    /**
     * The footer is inflated without a parent, so the adapter supplies its layout params when it
     * is attached.
     */
    private View initFootView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.foot_optional, null);
        View.OnClickListener onClickListener = view1 -> startLoginRequiredActivity(AddOptionalActivityNew.class);
        view.findViewById(R.id.txt_add_optional).setOnClickListener(onClickListener);
        return view;
    }

    /**
     * 头部布局
     */
    private View initHeadView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.head_optional, null);
        txtEdit = view.findViewById(R.id.txt_edit);
        txtEdit.setText("编辑");
        // Each tap toggles the adapter's edit state through isEdit() and then reads isEditB() to
        // decide whether the label shows the editing or the finished text.
        txtEdit.setOnClickListener(view1 -> {
            if (DeviceUtils.isFastDoubleClick())
                return;
            optionalRecyclerAdapter.isEdit();
            if (optionalRecyclerAdapter.isEditB()) {
                txtEdit.setText("完成");
            } else {
                txtEdit.setText("编辑");
            }
        });
        return view;
    }

    public static OptionalFragment newInstance() {
        Bundle args = new Bundle();
        OptionalFragment fragment = new OptionalFragment();
        fragment.setArguments(args);
        return fragment;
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
        // initView must run before any data arrives, because showData writes to txtEdit, which is
        // only assigned when the header is built below.
        optionalRecyclerAdapter = new OptionalRecyclerAdapter(getActivity(), R.layout.item_home_optional);
        CustomizeDecoration customizeDecoration = new CustomizeDecoration(getActivity());
        customizeDecoration
                .setColor(R.color.global_line_color)
                .setMargin(10)
                .setDividerHeight(0.4f);
        recyclerview.addItemDecoration(customizeDecoration);
        recyclerview.setAdapter(optionalRecyclerAdapter);
        // With load-more disabled and pageSize 10, only the first page is ever requested.
        smartrefreshlayout.setEnableLoadMore(false);

        optionalRecyclerAdapter.addHeaderView(initHeadView());
        optionalRecyclerAdapter.addFooterView(initFootView());

        optionalRecyclerAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (DeviceUtils.isFastDoubleClick())
                return;
            // The details screen receives the stock code, its name and its market, the market
            // under the key "type".
            OptionalBean optionalBean = (OptionalBean) adapter.getData().get(position);
            Bundle bundle = new Bundle();
            bundle.putString("code", optionalBean.getCode());
            bundle.putString("name", optionalBean.getName());
            bundle.putString("type", optionalBean.getMarket());
            startActivity(StockDetailsActivity.class, bundle);
        });
        optionalRecyclerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (DeviceUtils.isFastDoubleClick())
                return;
            if (view.getId() == R.id.imgage_delete) {
                OptionalBean optionalBean = (OptionalBean) adapter.getData().get(position);
                Map<String, String> dataMap = new HashMap<>();
                // The server expects the stock code under "gpdm". The row position is passed along
                // so the success callback can remove that exact row.
                dataMap.put("gpdm", optionalBean.getCode());
                mPresenter.deleteOptional(dataMap, position);
            }

        });
    }

    @Override
    public void loadData() {
        Map<String, String> dataMap = new HashMap<>();
        dataMap.put("pageIndex", String.valueOf(page));
        dataMap.put("pageSize", "10");
        mPresenter.getOptionalList(dataMap, false);
    }

    @Override
    public void netWorkFinish() {

    }

    @Override
    public void onErrorCode(BaseModel baseModel) {
        // Only error codes 1002 and 1003 switch to the no-network page. Its retry button restarts
        // from page 0. Any other code is ignored here.
        if (baseModel.getErrcode() == 1003 || baseModel.getErrcode() == 1002 || baseModel.getErrcode() == 1003) {
            showLoadingNoWiffPage(R.id.loading_lin, view -> {
                if (DeviceUtils.isFastDoubleClick())
                    return;
                page = 0;
                loadData();
            });
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            page = 0;
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 0;
        loadData();
    }

    @Override
    public void showData(List<OptionalBean> data) {
        // Any fresh data leaves edit mode and resets the header label, so a reload during editing
        // returns the list to normal mode.
        optionalRecyclerAdapter.isEdit(false);
        hideLoading();
        txtEdit.setText("编辑");
        if (optionalRecyclerAdapter != null) {
            // Page 0 replaces the list. A later page would be appended after the existing rows.
            if (page == 0) {
                optionalRecyclerAdapter.setNewData(data);
            } else {
                optionalRecyclerAdapter.addData(data);
            }
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public void showLoading() {
        showLoadingPage(R.id.loading_lin);
    }

    @Override
    public void showNoDataView() {
        // The rows are cleared first so stale entries do not remain under the empty-state page,
        // whose button leads to the add screen.
        optionalRecyclerAdapter.setNewData(null);
        showLoadingNoDataPage(R.id.loading_lin, "在这里加入您感兴趣的股票吧！", "添加自选", view -> {
            if (DeviceUtils.isFastDoubleClick())
                return;
            startLoginRequiredActivity(AddOptionalActivityNew.class);
        });
    }

    @Override
    public void successDeleteOptional(int position) {
        // For example, if one stock remains and its delete succeeds, the data becomes empty and
        // the empty-state page is shown.
        optionalRecyclerAdapter.remove(position);
        if (optionalRecyclerAdapter.getData().isEmpty()) {
            showNoDataView();
        }
    }
}
