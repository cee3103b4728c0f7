/*
 * Shows a fund company's managers in a single list, without paging, for the company code passed
 * through newInstance. initView reads the code and sets up the adapter with refresh and load-more
 * turned off. loadData asks the presenter for the list with type "0", and
 * successFoundationDetailsManager replaces the adapter's rows. Tapping a row opens
 * BeaconCharacterDetailsActivity for that person.
 */
package com.raltaren.laohucaijing.ui.details;

import android.os.Bundle;
import android.view.View;

import com.base.commonlibrary.utils.DeviceUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListFragment;
import com.raltaren.laohucaijing.base.BaseModel;
import com.raltaren.laohucaijing.ui.details.adapter.FoundationDetailsManagerRecyclerAdapter;
import com.raltaren.laohucaijing.ui.details.contract.FoundationDetailsContract;
import com.raltaren.laohucaijing.ui.details.presenter.FoundationDetailsManagerPresenter;
import com.raltaren.laohucaijing.ui.search.bean.PeopleSearchBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoundationDetailsManagerListFragment extends BaseListFragment<FoundationDetailsManagerPresenter> implements FoundationDetailsContract.FoundationDetailsManagerView {
    private FoundationDetailsManagerRecyclerAdapter recyclerAdapter;
    /**
     * Read from the "code" argument set by newInstance and sent as companyCode.
     */
    String companyCode;

    @Override
    public void initPresenter() {
        mPresenter.init(this);
    }

    @Override
    public void initView() {
        super.initView();
        companyCode = getArguments().getString("code");
        // Both are off, so the list is fetched once and each response simply replaces the rows.
        smartrefreshlayout.setEnableRefresh(false);
        smartrefreshlayout.setEnableLoadMore(false);
        recyclerAdapter = new FoundationDetailsManagerRecyclerAdapter(R.layout.item_foundationdetailsmanager);
        recyclerview.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                                   @Override
                                                   public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                                       if (!DeviceUtils.isFastDoubleClick()) {
                                                           // Rows are the PeopleSearchBean items supplied by
                                                           // successFoundationDetailsManager.
                                                           PeopleSearchBean bean = (PeopleSearchBean) adapter.getData().get(position);
                                                           Bundle bundle = new Bundle();
                                                           // The same three extras FoundationDetailsActivity
                                                           // passes when a manager is tapped there.
                                                           bundle.putString("info_id", bean.getInfoId());
                                                           bundle.putString("name", bean.getName());
                                                           bundle.putString("people_type", String.valueOf(bean.getPeopleType()));
                                                           startActivity(BeaconCharacterDetailsActivity.class, bundle);
                                                       }
                                                   }
                                               }
        );


    }

    @Override
    public void loadData() {
        Map<String, String> map = new HashMap<>();
        // "0" here versus "1" in FoundationDetailsActivity is the only difference between the two
        // manager requests.
        map.put("type", "0");
        map.put("companyCode", companyCode);
        mPresenter.getManagerList(map);
    }


    /**
     * Stores the company code under "code", the key initView reads.
     */
    public static FoundationDetailsManagerListFragment newInstance(String code) {

        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        FoundationDetailsManagerListFragment fragment = new FoundationDetailsManagerListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void successFoundationDetailsManager(List<PeopleSearchBean> list) {

        // Replaces any earlier rows with the full response.
        recyclerAdapter.setNewData(list);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void netWorkFinish() {
    }

    /**
     * Left empty, so a no-data result leaves any rows already shown in place.
     */
    @Override
    public void noData() {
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
