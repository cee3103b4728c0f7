/*
 * Binds the ranking screen's type label and sort arrow onto the activity's fields and routes
 * debounced clicks on the sort control to onViewClicked. unbind clears these fields and the
 * listener before the base list activity releases its own bindings.
 */
package com.raltaren.laohucaijing.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.base.BaseListActivity_ViewBinding;

public class SSERankingListActivity_ViewBinding extends BaseListActivity_ViewBinding {
    private SSERankingListActivity target;

    private View view7f0a022e;

    @UiThread
    public SSERankingListActivity_ViewBinding(SSERankingListActivity target) {
        // For an activity, the window's decor view serves as the root in which every id is looked
        // up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SSERankingListActivity_ViewBinding(final SSERankingListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.txtRankingTypeName = Utils.findRequiredViewAsType(source, R.id.txt_type_name, "field 'txtRankingTypeName'", TextView.class);
        target.imageRankingRankType = Utils.findRequiredViewAsType(source, R.id.image_ranking_rank_type, "field 'imageRankingRankType'", ImageView.class);
        // Kept so unbind can detach the listener from the sort control it was set on.
        view7f0a022e = Utils.findRequiredView(source, R.id.lin_ranking_rank_type, "method 'onViewClicked'");
        view7f0a022e.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SSERankingListActivity target = this.target;
        // A second unbind fails because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtRankingTypeName = null;
        target.imageRankingRankType = null;

        view7f0a022e.setOnClickListener(null);
        view7f0a022e = null;

        // The base class is released last, after this activity's own fields and listener are
        // cleared.
        super.unbind();
    }
}
