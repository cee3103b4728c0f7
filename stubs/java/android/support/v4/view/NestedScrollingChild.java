// Stand-in for the support library's NestedScrollingChild, which SmartRefreshLayout (refresh-layout-kernel
// 2.0.5) names as a supertype; SmartRefreshLayout carries the methods itself and nothing calls them through it.
package android.support.v4.view;

/**
 * Empty, unlike the library's.
 */
public interface NestedScrollingChild {
}
