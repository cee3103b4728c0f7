// Stand-in for the support library's ViewCompat, which SmartRefreshLayout (refresh-layout-kernel 2.0.5) calls:
// the one member it calls, answered by the androidx ViewCompat.
package android.support.v4.view;

import android.view.View;

public class ViewCompat {
    public static boolean isNestedScrollingEnabled(View view) {
        return androidx.core.view.ViewCompat.isNestedScrollingEnabled(view);
    }
}
