// Stand-in for the support library's ScrollingView, which SmartRefreshLayout (refresh-layout-kernel 2.0.5)
// tests views against; the app's views are androidx ones, so none is one of these.
package android.support.v4.view;

/**
 * Empty, unlike the library's.
 */
public interface ScrollingView {
}
