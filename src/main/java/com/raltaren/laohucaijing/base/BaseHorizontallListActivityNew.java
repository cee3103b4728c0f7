/*
 * Activity counterpart of BaseHorizontalListFragmentNew: a product-name label, a horizontally
 * scrolling header and a GestureListView under a SmartRefreshLayout. Refresh sets page to 0 and
 * load-more adds one, and both then call loadData. Subclasses supply the header layout, the
 * product name and the data loading.
 */
package com.raltaren.laohucaijing.base;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.widget.listview.GestureListView;
import com.raltaren.laohucaijing.widget.listview.SyncHScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * @Description:带列表和头部的Activity
 */
public abstract class BaseHorizontallListActivityNew<T extends BasePresenter> extends BaseActivity<T> {
	@BindView(R.id.textView_productName)
	TextView textViewProductName;
	@BindView(R.id.horizontalScrollView)
	public SyncHScrollView horizontalScrollView;
	@BindView(R.id.listView)
	public GestureListView listView;
	@BindView(R.id.smartrefreshlayout)
	public SmartRefreshLayout smartrefreshlayout;

	public int page = 0;

	@Override
	public void initView() {
		// The title set here can be replaced later through setTitleFirstName.
		textViewProductName.setText(getProductName());
		if (isAddTitle()){
		// Skipped when a subclass overrides isAddTitle to return false.
		horizontalScrollView.addView(initHorizontallLin());

		}
		smartrefreshlayout.setOnRefreshListener(refreshlayout ->  onRefresh());

		smartrefreshlayout.setOnLoadMoreListener( refreshlayout -> onLoadMore());
	}

	/**
	 * 是否需要添加头部
	 *
	 * @return
	 */
	public boolean isAddTitle() {
		return true;
	}

	private View initHorizontallLin() {
		return LayoutInflater.from(this).inflate(getHorizontallLin(), null);
	}


	/**
	 * 获取标题头部内容
	 *
	 * @return
	 */
	public abstract int getHorizontallLin();


	public void onRefresh() {
		// The indicator closes after 100 ms, independent of how loadData ends.
		smartrefreshlayout.finishRefresh(100);
		page = 0;
		loadData();
	}

	public void onLoadMore() {
		smartrefreshlayout.finishLoadMore(100);
		page++;
		loadData();
	}

	public  void setTitleFirstName(String  title){
		textViewProductName.setText(title);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_base_horizontall_list;
	}

	public abstract String getProductName();
}
