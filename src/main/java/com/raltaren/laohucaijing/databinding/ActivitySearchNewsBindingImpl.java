/*
 * Concrete binding for activity_search_news that maps the inflated tree into an 11-slot array and
 * casts each slot into the parent's fields. It tracks rebinds with a single dirty bit. The
 * constructor maps the views, assigns the fields, clears the tags of the two slot-0 and slot-1
 * views and stores itself on the root, then calls invalidateAll to schedule the first pass. It
 * declares zero local fields and sets no view values, so a pass only clears the bit.
 */
package com.raltaren.laohucaijing.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;

public class ActivitySearchNewsBindingImpl extends ActivitySearchNewsBinding {

    /**
     * No included layouts, so mapBindings is given null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 2 to 10; slots 0 and 1 hold the root LinearLayout and a
        // RelativeLayout, which the constructor reads directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view_tag, 2);
        sViewsWithIds.put(R.id.lin_net_hot_search, 3);
        sViewsWithIds.put(R.id.recycler_view_net_hot_tag, 4);
        sViewsWithIds.put(R.id.lin_location, 5);
        // The id image_clear_loction fills slot 6, which becomes imageClearLocation, so renaming
        // the id means updating this entry.
        sViewsWithIds.put(R.id.image_clear_loction, 6);
        sViewsWithIds.put(R.id.recycler_view_location_tag, 7);
        sViewsWithIds.put(R.id.ll_searchresult, 8);
        sViewsWithIds.put(R.id.tabLayout, 9);
        sViewsWithIds.put(R.id.viewpager, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;

    public ActivitySearchNewsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array length: the highest slot is tabLayout 9 and viewpager 10, so 10 + 1 =
        // 11. Adding a view means adding a slot and raising this count, or the reads below go out
        // of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySearchNewsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the slot numbers in sViewsWithIds (8 to llSearchresult, 9 to tabLayout,
        // 10 to viewpager), listed in the parent constructor's parameter order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[8]
            , (NestedScrollView) bindings[2]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[4]
            , (SlidingTabLayout) bindings[9]
            , (ViewPager) bindings[10]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag that mapBindings used to find this view leaves the tag free for the
        // app.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Storing this binding on the root lets a later lookup on the same view find this
        // instance.
        setRootTag(root);
        // Sets the dirty bit and requests a rebind, so the first pass runs without the caller
        // asking.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards mDirtyFlags, which hasPendingBindings and executeBindings also access under this
        // lock.
        synchronized(this) {
                // Bit 0 is the only bit in use, so 0x1L marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered because zero local fields were declared, so this switch is
        // never matched and false requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the bit completes the pass, because no view property here comes from an
            // expression.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
