/*
 * Assigns the four view fields of BaseHorizontalListFragmentNew by id from a source view, and
 * nulls them again on unbind.
 */
package com.raltaren.laohucaijing.base;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.widget.listview.GestureListView;
import com.raltaren.laohucaijing.widget.listview.SyncHScrollView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class BaseHorizontalListFragmentNew_ViewBinding implements Unbinder {
	private BaseHorizontalListFragmentNew target;

	/**
	 * findRequiredViewAsType fails if an id is missing from source or names a view of a different
	 * type, so the layout must hold all four.
	 */
	@UiThread
	public BaseHorizontalListFragmentNew_ViewBinding(BaseHorizontalListFragmentNew target, View source) {
		this.target = target;

		target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textView_productName, "field 'textViewProductName'", TextView.class);
		target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", SyncHScrollView.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", GestureListView.class);
		target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout,
				"field 'smartrefreshlayout'", SmartRefreshLayout.class);
	}

	/**
	 * Works once: the first call drops the target and clears the fields, and any later call
	 * throws.
	 */
	@Override
	@CallSuper
	public void unbind() {
		BaseHorizontalListFragmentNew target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.textViewProductName = null;
		target.horizontalScrollView = null;
		target.listView = null;
		target.smartrefreshlayout = null;
	}
}
