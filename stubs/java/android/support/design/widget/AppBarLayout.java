// Stand-in for the support library's AppBarLayout, which SmartRefreshLayout (refresh-layout-kernel 2.0.5) tests views
// against; the app's views are androidx ones, so none is one of these and the members it calls never run.
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Abstract ViewGroup here; the library's AppBarLayout is a concrete LinearLayout.
 */
public abstract class AppBarLayout extends ViewGroup {
    public AppBarLayout(Context context) {
        super(context);
    }

    public abstract void addOnOffsetChangedListener(OnOffsetChangedListener listener);

    public abstract int getTotalScrollRange();

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }
}
