// Stand-in for the support library's NestedScrollView, which SmartRefreshLayout (refresh-layout-kernel 2.0.5) tests views
// against; the app's views are androidx ones, so none is one of these and the members it calls never run.
package android.support.v4.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Abstract ViewGroup, unlike the library's concrete FrameLayout.
 */
public abstract class NestedScrollView extends ViewGroup {
    public NestedScrollView(Context context) {
        super(context);
    }

    public abstract void fling(int velocityY);
}
