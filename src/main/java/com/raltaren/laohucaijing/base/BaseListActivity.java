/*
 * A BaseActivity with a RecyclerView inside a SmartRefreshLayout, laid out by
 * common_activity_list. Refresh resets page to 0 and load-more increments it, and both then call
 * the subclass's loadData to fetch that page. Both handlers are public, so subclasses can override
 * them.
 */
package com.raltaren.laohucaijing.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.raltaren.laohucaijing.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class BaseListActivity<T extends BasePresenter> extends BaseActivity<T> {

    @BindView(R.id.recyclerview)
    public RecyclerView recyclerview;
    @BindView(R.id.smartrefreshlayout)
    public SmartRefreshLayout smartrefreshlayout;
    public int page = 0;

    @Override
    public void initView() {
        // Gives the list a vertical LinearLayoutManager; subclasses attach the adapter.
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                BaseListActivity.this.onRefresh();
            }



        });
        smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                BaseListActivity.this.onLoadMore();

            }
        });
    }

    public void onLoadMore() {
        // The footer closes 100 ms later regardless of the load result; e.g. page 0 becomes 1
        // before loadData runs.
        smartrefreshlayout.finishLoadMore(100);
        page++;
        loadData();
    }

    public void onRefresh() {
        smartrefreshlayout.finishRefresh(100);
        page = 0;
        loadData();
    }


    @Override
    public int getLayoutId() {
        return R.layout.common_activity_list;
    }


}
