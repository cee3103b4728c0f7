/*
 * Lists one fund company's products in pages of 10, with a fund-type filter and sorting on two
 * columns. initView builds the type choices, reads the company code and wires the adapter.
 * loadData builds the query from the shared fields typeName and sortType and the inherited page;
 * successDetailsProduct then replaces or appends rows depending on page. Header clicks and popup
 * choices change those fields, reset page to 0 and reload, while setImage keeps the arrow icons in
 * step with sortType. Tapping a row's child view opens FoundationDetailsActivity for that fund.
 */
package com.raltaren.laohucaijing.ui.details;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.commonlibrary.utils.DeviceUtils;
import com.base.commonlibrary.utils.Utils;
import com.base.commonlibrary.widget.CustomPopWindow;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.details.adapter.FoundationCompanyDetailsProductRecyclerAdapter;
import com.raltaren.laohucaijing.ui.details.contract.FoundationCompanyDetailsContract;
import com.raltaren.laohucaijing.ui.details.presenter.FoundationCompanyDetailsProductPresenter;
import com.raltaren.laohucaijing.ui.home.adapter.ChooseFundationTypeRecAdapter;
import com.raltaren.laohucaijing.ui.home.bean.FoundationBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基金公司详情—产品
 */

public class FoundationCompanyDetailsProductListFragment extends BaseListFragment<FoundationCompanyDetailsProductPresenter> implements FoundationCompanyDetailsContract.DetailsProductView {

    /**
     * Arrow icon of the net-value sort header, and also the anchor the type popup drops down from.
     */
    @BindView(R.id.image_net_value)
    ImageView imageNetValue;
    /**
     * Arrow icon of the daily-gain sort header.
     */
    @BindView(R.id.image_dayGain)
    ImageView imageDayGain;
    /**
     * Type filter label; disabled while the popup is open and re-enabled by the popup's dismiss
     * listener.
     */
    @BindView(R.id.txt_type)
    TextView txtType;

    private FoundationCompanyDetailsProductRecyclerAdapter recyclerAdapter;
    /**
     * Company id sent as companyId, read from the "code" argument that newInstance stores.
     */
    String companyCode;
    /**
     * Selected type filter; starts as "0" and afterwards holds an entry of typeList, where "全部" is
     * sent as "0" by loadData.
     */
    String typeName = "0";
    /**
     * Sort code sent to the server: 0 or 1 belongs to the net-value header, 2 or 3 to the
     * daily-gain header; setImage draws arrows only for these four values.
     */
    int sortType = 0;
    /**
     * Kept so a second open is ignored while the popup shows, and so row and backdrop taps can
     * dismiss it.
     */
    private CustomPopWindow choosePop;
    /**
     * Popup choices: "全部" first, then the entries of the foundation_arrays resource.
     */
    private List<String> typeList = new ArrayList<>();


    @Override
    public int getLayoutId() {
        return R.layout.fragment_foundationcompanydetails_productlist;
    }

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        super.initView();
        // The resource entries go in first so that the insert at index 0 below puts "全部" ahead of
        // them.
        typeList.addAll(Arrays.asList(Utils.getStringArray(R.array.foundation_arrays)));
        typeList.add(0, "全部");
        // Requires arguments, so the fragment must be created through newInstance.
        companyCode = getArguments().getString("code");
        recyclerAdapter = new FoundationCompanyDetailsProductRecyclerAdapter(R.layout.item_foundationcompanydetails_product);
        recyclerview.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                                        @Override
                                                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                                            // Rapid repeat taps are dropped so one tap opens
                                                            // only one detail screen.
                                                            if (!DeviceUtils.isFastDoubleClick()) {
                                                                FoundationBean bean = recyclerAdapter.getData().get(position);
                                                                Bundle bundle = new Bundle();
                                                                // These four keys are the extras
                                                                // FoundationDetailsActivity reads in its initView.
                                                                bundle.putString("code", bean.getFundCode());
                                                                bundle.putString("type", bean.getFundType());
                                                                bundle.putString("title", bean.getFundName());
                                                                bundle.putString("url", bean.getRelationUrl());
                                                                startActivity(FoundationDetailsActivity.class, bundle);
                                                            }
                                                        }
                                                    }
        );

        // Draws the arrows for the initial sortType of 0: net value up, daily gain neutral.
        setImage();
    }

    @Override
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        // "全部" is what the user sees, but the request uses "0" for no filter; the initial value
        // "0" passes through unchanged.
        if (TextUtils.equals("全部", typeName))
            map.put("typeName", "0");
        else
            map.put("typeName", typeName);
        map.put("companyId", companyCode);
        map.put("sort", String.valueOf(sortType));
        // page is inherited from BaseListFragment; successDetailsProduct checks the same value to
        // decide between replacing and appending.
        map.put("pageIndex", String.valueOf(page));
        map.put("pageSize", "10");
        mPresenter.getDetailsProduct(map);
    }

    @Override
    public void nodata() {
        // Empties the list when the presenter reports no results.
        recyclerAdapter.setNewData(null);
    }

    @OnClick({R.id.lin_type, R.id.lin_net_value, R.id.lin_dayGai})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lin_type:
                // Disabled before the popup is built, and enabled again only by the popup's
                // dismiss listener.
                txtType.setEnabled(false);
                showChoosePop(typeName, typeList);
                break;
            case R.id.lin_net_value:
                // Toggles between 0 and 1; coming from a daily-gain code it starts at 0. Example:
                // 2 → 0 → 1 → 0.
                sortType = sortType == 0 ? 1 : 0;
                setImage();
                // A new sort restarts at page 0, so the response replaces the shown rows instead
                // of being appended to them.
                page = 0;
                loadData();
                break;
            case R.id.lin_dayGai:
                // Toggles between 2 and 3; coming from a net-value code it starts at 2. Example: 1
                // → 2 → 3 → 2.
                sortType = sortType == 2 ? 3 : 2;
                setImage();
                page = 0;
                loadData();
                break;
        }
    }


    @Override
    public void successDetailsProduct(List<FoundationBean> list) {
        // page 0 means a fresh query (first load, new sort or new filter); any other page is a
        // load-more and is appended.
        if (page == 0)
            recyclerAdapter.setNewData(list);
        else
            recyclerAdapter.addData(list);
    }

    /**
     * Stores the company code under "code", the key initView reads.
     */
    public static FoundationCompanyDetailsProductListFragment newInstance(String code) {
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        FoundationCompanyDetailsProductListFragment fragment = new FoundationCompanyDetailsProductListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * One header gets a direction arrow for the active sort and the other gets the neutral icon; a
     * value outside 0 to 3 leaves both icons unchanged.
     */
    private void setImage() {
        if (sortType == 0) {
            imageNetValue.setImageResource(R.mipmap.ic_ups_arrow);
            imageDayGain.setImageResource(R.mipmap.ic_upsdowns_arrow_no);
        } else if (sortType == 1) {
            imageNetValue.setImageResource(R.mipmap.ic_downs_arrow);
            imageDayGain.setImageResource(R.mipmap.ic_upsdowns_arrow_no);
        } else if (sortType == 2) {
            imageNetValue.setImageResource(R.mipmap.ic_upsdowns_arrow_no);
            imageDayGain.setImageResource(R.mipmap.ic_ups_arrow);
        } else if (sortType == 3) {
            imageNetValue.setImageResource(R.mipmap.ic_upsdowns_arrow_no);
            imageDayGain.setImageResource(R.mipmap.ic_downs_arrow);
        }
    }

    private void showChoosePop(String state, List<String> typeList) {
        // While a popup is showing, further opens return here; every other open builds a new
        // popup.
        if (choosePop != null && choosePop.isShowing()) {
            return;
        }
        //初始化popupwindow的布局
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_choose_privateplacement, null);
        // The grid is filled before the window exists; its listeners read choosePop only when
        // tapped, and by then the field is assigned.
        initChooseConditionView(state, contentView, typeList);
        //初始化PopupWindow 筛选条件
        choosePop = new CustomPopWindow.PopupWindowBuilder(getActivity())
                .setView(contentView)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .setFocusable(true)
                .enableBackgroundDark(false)
                .setOutsideTouchable(true)
                .create();
        //显示在净值箭头的下面
        choosePop.showAsDropDown(imageNetValue);

        //弹窗关闭后恢复类型按钮可点击
        choosePop.getPopupWindow().setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Enables the type label disabled in onViewClicked, however the popup is closed.
                txtType.setEnabled(true);
            }
        });
    }

    private void initChooseConditionView(String state, View contentView, List<String> typeList) {
        final RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview_pop);
        // Half-transparent backdrop; tapping it closes the popup without changing the filter.
        contentView.findViewById(R.id.view_bg).setAlpha(0.5f);
        contentView.findViewById(R.id.view_bg).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choosePop != null && choosePop.isShowing()) {
                    choosePop.dissmiss();
                }
            }
        });
        // Three type choices per grid row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // state is the current typeName, handed to the adapter along with the choices.
        BaseQuickAdapter<String, BaseViewHolder> adapter = new ChooseFundationTypeRecAdapter(R.layout.pop_item_choosecondition, typeList, state, getActivity());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String type = (String) adapter.getData().get(position);
                // Any pick, even the current type, resets sortType and page to 0 and reloads, so
                // the arrows return to net value up.
                typeName = type;
                sortType = 0;
                page = 0;
                loadData();
                // Runs after loadData and only redraws the arrows from the sortType already reset
                // above.
                setImage();
                //dismiss掉popupwindow
                if (choosePop != null && choosePop.isShowing()) {
                    choosePop.dissmiss();
                }
            }
        });


    }

    /**
     * The contract's loading, network and error callbacks are left empty on this screen.
     */
    @Override
    public void hideLoading() {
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

    @Override
    public void showLoading() {
    }
}
