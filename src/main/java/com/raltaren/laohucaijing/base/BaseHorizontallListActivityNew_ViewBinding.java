/*
 * Assigns the four view fields of BaseHorizontallListActivityNew by id, and nulls them on unbind.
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

public class BaseHorizontallListActivityNew_ViewBinding implements Unbinder {
	private BaseHorizontallListActivityNew target;

	/**
	 * Searches the window's decor view, so the activity's content must be set before this runs.
	 */
	@UiThread
	public BaseHorizontallListActivityNew_ViewBinding(BaseHorizontallListActivityNew target) {
		this(target, target.getWindow().getDecorView());
	}

	/**
	 * Each lookup fails if its id is missing from source or names a view of another type.
	 */
	@UiThread
	public BaseHorizontallListActivityNew_ViewBinding(BaseHorizontallListActivityNew target, View source) {
		this.target = target;

		target.textViewProductName = Utils.findRequiredViewAsType(source, R.id.textView_productName, "field 'textViewProductName'", TextView.class);
		target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", SyncHScrollView.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", GestureListView.class);
		target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout,
				"field 'smartrefreshlayout'", SmartRefreshLayout.class);
	}

	/**
	 * A second call throws because the first one cleared the target; the view fields are nulled as
	 * well.
	 */
	@Override
	@CallSuper
	public void unbind() {
		BaseHorizontallListActivityNew target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.textViewProductName = null;
		target.horizontalScrollView = null;
		target.listView = null;
		target.smartrefreshlayout = null;
	}
}
