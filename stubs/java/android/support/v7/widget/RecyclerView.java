// Stand-in for the support library's RecyclerView, which SmartRefreshLayout (refresh-layout-kernel 2.0.5) tests views
// against; the app's views are androidx ones, so none is one of these and the members it calls never run.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Abstract here, unlike the library's concrete RecyclerView.
 */
public abstract class RecyclerView extends ViewGroup {
    public RecyclerView(Context context) {
        super(context);
    }

    public abstract boolean fling(int velocityX, int velocityY);
}
