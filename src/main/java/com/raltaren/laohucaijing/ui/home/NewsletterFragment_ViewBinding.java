/*
 * Binds the newsletter fragment's views onto its fields once the base list binding has run, and
 * routes debounced clicks on the cons_head view to onClickView. The constructor binds the base
 * class first and then the fragment's own views. unbind undoes this in reverse: it clears the
 * fragment's fields, detaches the click listener and only then lets the base class release its own
 * bindings.
 */
package com.raltaren.laohucaijing.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.textview.TextBannerView;
import com.google.android.flexbox.FlexboxLayout;
import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListFragment_ViewBinding;

public class NewsletterFragment_ViewBinding extends BaseListFragment_ViewBinding {
    private NewsletterFragment target;

    /**
     * Kept so that unbind can remove the listener from the same view it was attached to.
     */
    private View view7f0a0236;

    @UiThread
    public NewsletterFragment_ViewBinding(final NewsletterFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws an exception naming the field if the id is absent from the layout or
        // the view has another type, so a layout change fails at bind time rather than later.
        target.txtHead = Utils.findRequiredViewAsType(source, R.id.txt_head, "field 'txtHead'", TextView.class);
        target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
        target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", TextView.class);
        target.flexboxlayout = Utils.findRequiredViewAsType(source, R.id.flexboxlayout, "field 'flexboxlayout'", FlexboxLayout.class);
        target.linShareView = Utils.findRequiredViewAsType(source, R.id.lin_share_view, "field 'linShareView'", LinearLayout.class);
        target.scrollviewShare = Utils.findRequiredViewAsType(source, R.id.scrollview_share, "field 'scrollviewShare'", ScrollView.class);
        target.bannerSearch = Utils.findRequiredViewAsType(source, R.id.banner_search, "field 'bannerSearch'", TextBannerView.class);
        view7f0a0236 = Utils.findRequiredView(source, R.id.cons_head, "method 'onClickView'");
        // The debouncing listener ignores repeated taps that arrive in quick succession before
        // handing the view to the fragment.
        view7f0a0236.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
    }

    @Override
    public void unbind() {
        NewsletterFragment target = this.target;
        // A second unbind on the same binding fails here, because target was nulled by the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtHead = null;
        target.txtTime = null;
        target.txtTitle = null;
        target.txtContent = null;
        target.flexboxlayout = null;
        target.linShareView = null;
        target.scrollviewShare = null;
        target.bannerSearch = null;

        // Removing the listener drops the view's reference to the fragment held by the anonymous
        // class.
        view7f0a0236.setOnClickListener(null);
        view7f0a0236 = null;

        super.unbind();
    }
}
