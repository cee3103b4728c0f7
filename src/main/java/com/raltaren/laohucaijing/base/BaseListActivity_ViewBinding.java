/*
 * Assigns the RecyclerView and refresh layout of BaseListActivity by id, and clears both on
 * unbind.
 */
package com.raltaren.laohucaijing.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BaseListActivity_ViewBinding implements Unbinder {
	private BaseListActivity target;

	/**
	 * Looks the views up in the window's decor view, so the content view must already be set.
	 */
	@UiThread
	public BaseListActivity_ViewBinding(BaseListActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public BaseListActivity_ViewBinding(BaseListActivity target, View source) {
		this.target = target;

		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
	}

	/**
	 * Works once; a repeat call throws.
	 */
	@Override
	@CallSuper
	public void unbind() {
		BaseListActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerview = null;
		target.smartrefreshlayout = null;
	}
}
