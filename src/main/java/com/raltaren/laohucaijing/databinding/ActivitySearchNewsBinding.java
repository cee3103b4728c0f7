/*
 * Holds typed references to the views of the activity_search_news layout, including a
 * SlidingTabLayout and a ViewPager. It also offers static factories that inflate that layout or
 * attach to a tree already inflated from it. Factories without a component argument forward to
 * overloads taking DataBindingUtil's default component, and those overloads cast what
 * ViewDataBinding.bind or inflateInternal returns. The final fields are set once by the protected
 * constructor, which the concrete subclass calls after locating the views.
 */
package com.raltaren.laohucaijing.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;

public abstract class ActivitySearchNewsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageClearLocation;

  @NonNull
  public final LinearLayout linLocation;

  @NonNull
  public final LinearLayout linNetHotSearch;

  /**
   * The container named ll_searchresult, which holds the tab and pager views listed below.
   */
  @NonNull
  public final LinearLayout llSearchresult;

  @NonNull
  public final NestedScrollView nestedScrollViewTag;

  @NonNull
  public final RecyclerView recyclerViewLocationTag;

  @NonNull
  public final RecyclerView recyclerViewNetHotTag;

  /**
   * The tab strip type comes from the common library rather than the platform, so the layout must
   * declare that same class or the subclass's cast fails.
   */
  @NonNull
  public final SlidingTabLayout tabLayout;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The subclass passes 0 for _localFieldCount, which sizes ViewDataBinding's table of observed
   * fields; the nine views must be passed in this parameter order.
   */
  protected ActivitySearchNewsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageClearLocation, LinearLayout linLocation, LinearLayout linNetHotSearch,
      LinearLayout llSearchresult, NestedScrollView nestedScrollViewTag,
      RecyclerView recyclerViewLocationTag, RecyclerView recyclerViewNetHotTag,
      SlidingTabLayout tabLayout, ViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClearLocation = imageClearLocation;
    this.linLocation = linLocation;
    this.linNetHotSearch = linNetHotSearch;
    this.llSearchresult = llSearchresult;
    this.nestedScrollViewTag = nestedScrollViewTag;
    this.recyclerViewLocationTag = recyclerViewLocationTag;
    this.recyclerViewNetHotTag = recyclerViewNetHotTag;
    this.tabLayout = tabLayout;
    this.viewpager = viewpager;
  }

  /**
   * Only valid on a tree inflated from activity_search_news, because the cast relies on the
   * binding created for that layout id being this type.
   */
  public static ActivitySearchNewsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the tree is added to root; either way root supplies its layout
   * params, as LayoutInflater does.
   */
  @NonNull
  public static ActivitySearchNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySearchNewsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySearchNewsBinding)ViewDataBinding.bind(component, view, R.layout.activity_search_news);
  }

  @Deprecated
  @NonNull
  public static ActivitySearchNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySearchNewsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_news, root, attachToRoot, component);
  }

  /**
   * Returns a detached tree, so the caller must attach getRoot(), for example through
   * setContentView.
   */
  @NonNull
  public static ActivitySearchNewsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySearchNewsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false produces a detached tree with no parent to resolve its
    // layout params against.
    return (ActivitySearchNewsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_search_news, null, false, component);
  }
}
