// Stand-in for the support library's CoordinatorLayout, which SmartRefreshLayout (refresh-layout-kernel 2.0.5) tests views
// against; the app's views are androidx ones, so none is one of these and the members it calls never run.
package android.support.design.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Abstract here; the library's CoordinatorLayout is concrete.
 */
public abstract class CoordinatorLayout extends ViewGroup {
    public CoordinatorLayout(Context context) {
        super(context);
    }
}
