/*
 * A BaseFragment with a RecyclerView in a SmartRefreshLayout, laid out by common_fragment_list.
 * Refresh sets page to 0 and load-more increments it before calling loadData. The two handlers are
 * private, so subclasses change paging only through page and loadData.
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

/**
 * @Description: 带有列表的Fragment
 */
public abstract class BaseListFragment<T extends BasePresenter> extends BaseFragment<T> {

	@BindView(R.id.recyclerview)
	public RecyclerView recyclerview;
	@BindView(R.id.smartrefreshlayout)
	public SmartRefreshLayout smartrefreshlayout;
	public int page = 0;

	@Override
	public int getLayoutId() {
		return R.layout.common_fragment_list;
	}

	/**
	 * Closes the footer after 100 ms and moves to the next page, e.g. from 3 to 4.
	 */
	private void onLoadMore() {
		smartrefreshlayout.finishLoadMore(100);
		page++;
		loadData();
	}

	private void onRefresh() {
		smartrefreshlayout.finishRefresh(100);
		page = 0;
		loadData();
	}

	@Override
	public void initView() {
		// A vertical LinearLayoutManager; the adapter comes from the subclass.
		recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
		smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {

			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				BaseListFragment.this.onRefresh();
			}
		});
		smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				BaseListFragment.this.onLoadMore();

			}
		});
	}

}
