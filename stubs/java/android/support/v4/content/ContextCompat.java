// Stand-in for the support library's ContextCompat, which SmartRefreshLayout (refresh-layout-kernel 2.0.5)
// calls: the one member it calls, answered by the androidx ContextCompat.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
