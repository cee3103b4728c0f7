/*
 * Connects a user fragment to its inflated layout. The constructor finds six views by resource id
 * and stores them in the fragment's fields. It attaches a debouncing click listener to fifteen
 * views, and every listener forwards to the fragment's single onViewClicked method. Views that
 * carry listeners are also kept in this object's own fields, because unbind needs them to detach
 * the listeners, including views with no fragment field. The constructor must run first and unbind
 * at most once; after unbind the target is null and a second call throws.
 */
package com.raltaren.laohucaijing.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigman.wmzx.customcardview.library.CardView;
import com.raltaren.laohucaijing.R;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private UserFragment target;

  /**
   * Each View field below holds one view that received a click listener, so unbind can remove that
   * listener later; two of these views are also stored in the fragment, the rest only here.
   */
  private View relAlreadyLoginView;

  private View linGoLoginView;

  private View onClickMeAttentionView;

  private View onClickMeMessageView;

  private View onClickMePointsMallView;

  private View onclickMeFeedbackView;

  private View onClickAboutMeView;

  private View onclickMeVersionUpgradeView;

  private View onClickMeSettingView;

  private View extraClickView;

  private View onClickMeAttentionThemeView;

  private View onClickMeCollectionView;

  private View onClickMeRelationchartView;

  private View onClickMeAppdisclaimerView;

  private View onClickMeReportView;

  /**
   * Must run on the main thread, as annotated; source is the root view searched for each id. A
   * failed lookup throws from Butter Knife's Utils and stops binding partway, so later fields stay
   * unset.
   */
  @UiThread
  public UserFragment_ViewBinding(final UserFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up and casts in one call; the quoted text only appears in the
    // error raised when the id is missing or the view has another type.
    target.txtUserMark = Utils.findRequiredViewAsType(source, R.id.txt_user_mark, "field 'txtUserMark'", TextView.class);
    target.imageUserAvatar = Utils.findRequiredViewAsType(source, R.id.image_user_avatar, "field 'imageUserAvatar'", ImageView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", TextView.class);
    // Scratch variable reused for every clickable view, since each one needs both a lookup and a
    // listener.
    View view;
    // Found once and cast separately, because the same view object becomes the fragment field and
    // also receives the listener.
    view = Utils.findRequiredView(source, R.id.rel_already_login, "field 'relAlreadyLogin' and method 'onViewClicked'");
    target.relAlreadyLogin = Utils.castView(view, R.id.rel_already_login, "field 'relAlreadyLogin'", CardView.class);
    relAlreadyLoginView = view;
    // The listener passes the clicked view to the fragment, so onViewClicked must tell the fifteen
    // sources apart, for example by view id. DebouncingOnClickListener ignores further clicks
    // until the main thread runs the re-enable step it posts after each click, and that flag is
    // shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtVersionNum = Utils.findRequiredViewAsType(source, R.id.txt_version_num, "field 'txtVersionNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_go_login, "field 'mLinGoLogin' and method 'onViewClicked'");
    target.mLinGoLogin = Utils.castView(view, R.id.lin_go_login, "field 'mLinGoLogin'", LinearLayout.class);
    linGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views have no field in the fragment; only the listener is attached, and the
    // view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.onClick_me_attention, "method 'onViewClicked'");
    onClickMeAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onClick_me_message, "method 'onViewClicked'");
    onClickMeMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onClick_me_Points_Mall, "method 'onViewClicked'");
    onClickMePointsMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onclick_me_feedback, "method 'onViewClicked'");
    onclickMeFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onClick_about_me, "method 'onViewClicked'");
    onClickAboutMeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onclick_me_version_upgrade, "method 'onViewClicked'");
    onclickMeVersionUpgradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onClick_me_setting, "method 'onViewClicked'");
    onClickMeSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.extra_click, "method 'onViewClicked'");
    extraClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onClick_me_attention_theme, "method 'onViewClicked'");
    onClickMeAttentionThemeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onClick_me_Collection, "method 'onViewClicked'");
    onClickMeCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onClick_me_relationchart, "method 'onViewClicked'");
    onClickMeRelationchartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onClick_me_appdisclaimer, "method 'onViewClicked'");
    onClickMeAppdisclaimerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.onClick_me_Report, "method 'onViewClicked'");
    onClickMeReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the null check and the clearing below work on one reference.
    UserFragment target = this.target;
    // Guards against a second unbind, since the first call left this.target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment no longer references views from this layout; code that reads these
    // fields later gets null.
    target.txtUserMark = null;
    target.imageUserAvatar = null;
    target.txtUserName = null;
    target.relAlreadyLogin = null;
    target.txtVersionNum = null;
    target.mLinGoLogin = null;

    // Each listener is removed before its reference is dropped. These fields are non-null here
    // because a completed constructor set all fifteen; a constructor that threw never produced a
    // binding to unbind.
    relAlreadyLoginView.setOnClickListener(null);
    relAlreadyLoginView = null;
    linGoLoginView.setOnClickListener(null);
    linGoLoginView = null;
    onClickMeAttentionView.setOnClickListener(null);
    onClickMeAttentionView = null;
    onClickMeMessageView.setOnClickListener(null);
    onClickMeMessageView = null;
    onClickMePointsMallView.setOnClickListener(null);
    onClickMePointsMallView = null;
    onclickMeFeedbackView.setOnClickListener(null);
    onclickMeFeedbackView = null;
    onClickAboutMeView.setOnClickListener(null);
    onClickAboutMeView = null;
    onclickMeVersionUpgradeView.setOnClickListener(null);
    onclickMeVersionUpgradeView = null;
    onClickMeSettingView.setOnClickListener(null);
    onClickMeSettingView = null;
    extraClickView.setOnClickListener(null);
    extraClickView = null;
    onClickMeAttentionThemeView.setOnClickListener(null);
    onClickMeAttentionThemeView = null;
    onClickMeCollectionView.setOnClickListener(null);
    onClickMeCollectionView = null;
    onClickMeRelationchartView.setOnClickListener(null);
    onClickMeRelationchartView = null;
    onClickMeAppdisclaimerView.setOnClickListener(null);
    onClickMeAppdisclaimerView = null;
    onClickMeReportView.setOnClickListener(null);
    onClickMeReportView = null;
  }
}
