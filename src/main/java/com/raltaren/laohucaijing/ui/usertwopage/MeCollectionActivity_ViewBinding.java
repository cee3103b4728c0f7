package com.raltaren.laohucaijing.ui.usertwopage;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.raltaren.laohucaijing.R;

public class MeCollectionActivity_ViewBinding implements Unbinder {
   private MeCollectionActivity target;

   private View view7f0a0166;

   @UiThread
   public MeCollectionActivity_ViewBinding(MeCollectionActivity target) {
      this(target, target.getWindow().getDecorView());
   }

   @UiThread
   public MeCollectionActivity_ViewBinding(final MeCollectionActivity target, View source) {
      this.target = target;

      View view;
      target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
      target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
      view = Utils.findRequiredView(source, R.id.image_close, "method 'onClickView'");
      view7f0a0166 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View p0) {
            target.onClickView(p0);
          }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      MeCollectionActivity target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      target.tablayout = null;
      target.viewPager = null;

      view7f0a0166.setOnClickListener(null);
      view7f0a0166 = null;


   }
}
