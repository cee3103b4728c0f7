/*
 * Lays out a fixed product-name label, a horizontally scrolling header row and a GestureListView
 * inside a SmartRefreshLayout. Pull-to-refresh resets page to 0 and load-more increments it; each
 * then calls loadData, which the subclass implements and which reads page to choose what to fetch.
 * Subclasses also supply the header layout and the product name.
 */
package com.raltaren.laohucaijing.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.widget.listview.GestureListView;
import com.raltaren.laohucaijing.widget.listview.SyncHScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public abstract class BaseHorizontalListFragmentNew<T extends BasePresenter> extends BaseFragment<T> {
	@BindView(R.id.textView_productName)
	TextView textViewProductName;
	@BindView(R.id.horizontalScrollView)
	public SyncHScrollView horizontalScrollView;
	@BindView(R.id.listView)
	public GestureListView listView;
	@BindView(R.id.smartrefreshlayout)
	public SmartRefreshLayout smartrefreshlayout;


	/**
	 * After a refresh followed by two load-mores this holds 2.
	 */
	public int page = 0;

	@Override
	public void initPresenter() {

	}

	@Override
	public void initView() {
		// The bound fields are used here, so binding must precede initView.
		textViewProductName.setText(getProductName());
		if (isAddTitle()) {
			// The header is inflated and appended each time initView runs, unless isAddTitle is
			// overridden to return false.
			horizontalScrollView.addView(initHorizontallLin());
		}
		smartrefreshlayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(@NonNull RefreshLayout refreshlayout) {
				BaseHorizontalListFragmentNew.this.onRefresh();
			}
		});
		smartrefreshlayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
				BaseHorizontalListFragmentNew.this.onLoadMore();
			}
		});
	}

	public boolean isAddTitle() {
		return true;
	}

	private View initHorizontallLin() {

		return LayoutInflater.from(getActivity()).inflate(getHorizontallLin(), null);
	}

	/**
	 * 获取标题头部内容
	 *
	 * @return
	 */
	public abstract int getHorizontallLin();

	public void onRefresh() {
		// The spinner is dismissed after 100 ms whether or not loadData succeeds.
		smartrefreshlayout.finishRefresh(100);
		page = 0;
		loadData();
	}

	public void onLoadMore() {
		smartrefreshlayout.finishLoadMore(100);
		page++;
		loadData();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_base_horizontall_list;
	}

	public abstract String getProductName();
}
