/*
 * Concrete binding for activity_newslettersearch that maps the inflated tree into an array indexed
 * by slot, casts the slots into the parent's fields, and keeps a dirty flag that drives rebind
 * passes. The constructor does the work in order: it maps the views, fills the fields, clears the
 * view tags and stores itself on the root. Its last step is invalidateAll, which schedules the
 * first bind. It passes zero local fields and binds no values, so executeBindings only clears the
 * flag.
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

import com.raltaren.laohucaijing.R;

public class ActivityNewslettersearchBindingImpl extends ActivityNewslettersearchBinding {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 are missing from this
        // map because the constructor reads the root LinearLayout and a RelativeLayout from them,
        // which leaves ids at slots 2 to 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nested_scroll_view_tag, 2);
        sViewsWithIds.put(R.id.lin_net_hot_search, 3);
        sViewsWithIds.put(R.id.recycler_view_net_hot_tag, 4);
        sViewsWithIds.put(R.id.lin_location, 5);
        // The id image_clear_loction feeds slot 6, which becomes the field imageClearLocation, so
        // renaming the id means updating this entry.
        sViewsWithIds.put(R.id.image_clear_loction, 6);
        sViewsWithIds.put(R.id.recycler_view_location_tag, 7);
        sViewsWithIds.put(R.id.recycler_view_search_content, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;

    public ActivityNewslettersearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 is the array length: the highest slot is 8, so 8 + 1 = 9. A new view needs a new slot
        // and a larger count, or the constructor's reads go out of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityNewslettersearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast takes a slot fixed by sViewsWithIds (for example 6 to ImageView and 8 to the
        // search-content RecyclerView), in the order the parent constructor's parameters expect.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[3]
            , (NestedScrollView) bindings[2]
            , (RecyclerView) bindings[7]
            , (RecyclerView) bindings[4]
            , (RecyclerView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tag that mapBindings used to find this view frees the tag for the app's own
        // use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Storing this binding on the root lets a later lookup on the same view return this
        // instance instead of binding again.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings read and write
        // under the same lock.
        synchronized(this) {
                // Only bit 0 is used, so 0x1L marks the whole binding dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from invalidateAll until the next executeBindings clears the flag.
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
        // With zero local fields, no observable is registered, so no id reaches this switch, and
        // returning false requests no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no view property is set from an
            // expression here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
