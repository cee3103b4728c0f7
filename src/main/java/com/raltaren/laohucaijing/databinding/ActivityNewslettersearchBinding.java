/*
 * Holds typed references to the views of the activity_newslettersearch layout, plus static
 * factories that either inflate that layout or attach to a view tree already inflated from it.
 * Each factory without a component argument forwards to the overload that takes DataBindingUtil's
 * default component. Those overloads cast the result of ViewDataBinding.bind or inflateInternal to
 * this type. The view fields are final and are set once by the protected constructor, which the
 * concrete subclass calls after it has located every view, so callers read the fields directly
 * instead of looking views up.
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

import com.raltaren.laohucaijing.R;

public abstract class ActivityNewslettersearchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageClearLocation;

  @NonNull
  public final LinearLayout linLocation;

  @NonNull
  public final LinearLayout linNetHotSearch;

  @NonNull
  public final NestedScrollView nestedScrollViewTag;

  @NonNull
  public final RecyclerView recyclerViewLocationTag;

  @NonNull
  public final RecyclerView recyclerViewNetHotTag;

  @NonNull
  public final RecyclerView recyclerViewSearchContent;

  /**
   * _localFieldCount goes to ViewDataBinding, which uses it to size its table of observed fields;
   * the subclass passes 0, and the views must arrive in exactly this parameter order.
   */
  protected ActivityNewslettersearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageClearLocation, LinearLayout linLocation, LinearLayout linNetHotSearch,
      NestedScrollView nestedScrollViewTag, RecyclerView recyclerViewLocationTag,
      RecyclerView recyclerViewNetHotTag, RecyclerView recyclerViewSearchContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageClearLocation = imageClearLocation;
    this.linLocation = linLocation;
    this.linNetHotSearch = linNetHotSearch;
    this.nestedScrollViewTag = nestedScrollViewTag;
    this.recyclerViewLocationTag = recyclerViewLocationTag;
    this.recyclerViewNetHotTag = recyclerViewNetHotTag;
    this.recyclerViewSearchContent = recyclerViewSearchContent;
  }

  /**
   * Only for a view tree already inflated from activity_newslettersearch, because the cast assumes
   * the binding created for that layout id is this type.
   */
  public static ActivityNewslettersearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root supplies the layout params for the inflated tree, and when attachToRoot is true the tree
   * is also added to root, following LayoutInflater's rules.
   */
  @NonNull
  public static ActivityNewslettersearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNewslettersearchBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityNewslettersearchBinding)ViewDataBinding.bind(component, view, R.layout.activity_newslettersearch);
  }

  @Deprecated
  @NonNull
  public static ActivityNewslettersearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityNewslettersearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_newslettersearch, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the caller must attach getRoot() itself, for example through
   * setContentView.
   */
  @NonNull
  public static ActivityNewslettersearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityNewslettersearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false leaves the new tree detached and without a parent to
    // resolve its layout params against.
    return (ActivityNewslettersearchBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_newslettersearch, null, false, component);
  }
}
