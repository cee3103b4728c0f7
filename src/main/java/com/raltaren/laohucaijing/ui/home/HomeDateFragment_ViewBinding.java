/*
 * Connects HomeDateFragment's fields to views in the inflated layout and wires the date picker
 * image to its click handler. The constructor looks up each view by id with
 * findRequiredViewAsType, which throws when a required view is absent, and assigns it to the
 * target's field. unbind clears those fields and detaches the listener.
 */
package com.raltaren.laohucaijing.ui.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.commonlibrary.widget.tablayout.SlidingTabLayout;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.raltaren.laohucaijing.R;

public class HomeDateFragment_ViewBinding implements Unbinder {
  private HomeDateFragment target;

  /**
   * Kept so unbind can detach the listener from the same view it was set on.
   */
  private View view2131362205;

  @UiThread
  public HomeDateFragment_ViewBinding(final HomeDateFragment target, View source) {
    this.target = target;

    View view;
    target.tabLayoutBigEvent = Utils.findRequiredViewAsType(source, R.id.tab_layout_big_event, "field 'tabLayoutBigEvent'", SlidingTabLayout.class);
    target.viewpagerBigEvent = Utils.findRequiredViewAsType(source, R.id.viewpagerBigEvent, "field 'viewpagerBigEvent'", ViewPager.class);
    target.mRvCalendar = Utils.findRequiredViewAsType(source, R.id.rv_calendar, "field 'mRvCalendar'", RecyclerView.class);
    target.ll_seletdate = Utils.findRequiredViewAsType(source, R.id.ll_seletdate, "field 'll_seletdate'", LinearLayout.class);
    target.tv_finish = Utils.findRequiredViewAsType(source, R.id.tv_finish, "field 'tv_finish'", TextView.class);
    target.mCalendarLayout = Utils.findRequiredViewAsType(source, R.id.calendarLayout, "field 'mCalendarLayout'", CalendarLayout.class);
    target.mCalendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'mCalendarView'", CalendarView.class);
    view = Utils.findRequiredView(source, R.id.image_select_date, "method 'onClickView'");
    view2131362205 = view;
    // DebouncingOnClickListener drops a click that follows another too closely before forwarding
    // it to onClickView.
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
    HomeDateFragment target = this.target;
    // A second unbind throws, because target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayoutBigEvent = null;
    target.viewpagerBigEvent = null;
    target.mRvCalendar = null;
    target.ll_seletdate = null;
    target.tv_finish = null;
    target.mCalendarLayout = null;
    target.mCalendarView = null;

    view2131362205.setOnClickListener(null);
    view2131362205 = null;
  }
}
