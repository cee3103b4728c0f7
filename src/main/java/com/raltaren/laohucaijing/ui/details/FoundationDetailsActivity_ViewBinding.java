/*
 * Binds FoundationDetailsActivity's six view fields and the enlarge-button click to the activity's
 * layout. The one-argument constructor uses the window's decor view as the search root and hands
 * off to the two-argument one. That constructor assigns each field and routes clicks on
 * rel_look_max to onViewClicked. unbind undoes both, clearing the fields and the listener; calling
 * it a second time throws.
 */
package com.raltaren.laohucaijing.ui.details;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.widget.webview.ProhibitUpDownWebView;
import com.raltaren.laohucaijing.widget.webview.UnEnabledWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class FoundationDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards.
     */
    private FoundationDetailsActivity target;

    private View relLookMaxView;

    @UiThread
    public FoundationDetailsActivity_ViewBinding(FoundationDetailsActivity target) {
        // The decor view contains the whole activity layout, so every id below is searched from
        // there.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FoundationDetailsActivity_ViewBinding(final FoundationDetailsActivity target, View source) {
        this.target = target;

        // Every view is required: a missing id or a wrong type throws instead of leaving the field
        // null.
        target.webViewTop = Utils.findRequiredViewAsType(source, R.id.webView_top, "field 'webViewTop'", ProhibitUpDownWebView.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
        target.smartrefreshlayout = Utils.findRequiredViewAsType(source, R.id.smartrefreshlayout, "field 'smartrefreshlayout'", SmartRefreshLayout.class);
        target.webViewRelationChart = Utils.findRequiredViewAsType(source, R.id.webView_relation_chart, "field 'webViewRelationChart'", UnEnabledWebView.class);
        target.linRelationChart =  Utils.findRequiredViewAsType(source, R.id.lin_relation_chart, "field 'linRelationChart'" , LinearLayout.class);
        target.txtRenwu =  Utils.findRequiredViewAsType(source, R.id.txt_renwu, "field 'txtRenwu'" , TextView.class);

        View relLookMaxView = Utils.findRequiredView(source, R.id.rel_look_max, "method 'onViewClicked'");
        this.relLookMaxView = relLookMaxView;
        // Rapid repeat clicks are suppressed here before onViewClicked, which also runs its own
        // double-click check.
        this.relLookMaxView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(final View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FoundationDetailsActivity target = this.target;
        // Only the first unbind gets past this check, since target is nulled immediately after it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webViewTop = null;
        target.listView = null;
        target.smartrefreshlayout=null;
        target.webViewRelationChart=null;
        target.linRelationChart=null;
        target.txtRenwu=null;
        // Removing the listener drops the reference its inner class holds to the activity.
        relLookMaxView.setOnClickListener(null);
        relLookMaxView = null;
    }
}
