// Stand-in for the support library's ViewPager, which SmartRefreshLayout (refresh-layout-kernel 2.0.5) tests views
// against; the app's views are androidx ones, so none is one of these and the members it calls never run.
package android.support.v4.view;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Abstract, unlike the library's concrete ViewPager.
 */
public abstract class ViewPager extends ViewGroup {
    public ViewPager(Context context) {
        super(context);
    }
}
