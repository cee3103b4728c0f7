/*
 * Assigns the two view fields of BaseListFragment by id from a source view, and clears them on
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

public class BaseListFragment_ViewBinding implements Unbinder {
	private BaseListFragment target;

	/**
	 * Fails if either id is missing or has the wrong type.
	 */
	@UiThread
	public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
		this.target = target;

		target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
		target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout,
				"field 'smartrefreshlayout'", SmartRefreshLayout.class);
	}

	/**
	 * A second call throws.
	 */
	@Override
	@CallSuper
	public void unbind() {
		BaseListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerview = null;
		target.smartrefreshlayout = null;
	}
}
