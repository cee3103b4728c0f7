/*
 * Connects LoginActivity's annotated fields and its click handler to a view tree. The constructor
 * looks up each required view by id, stores it in the matching field of target, and routes clicks
 * from seven views to onViewClicked. The clicked views are also kept here so that unbind can
 * detach their listeners and null both them and the activity's fields. unbind works once; a second
 * call throws.
 */
package com.raltaren.laohucaijing.ui.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.widget.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it to detect a repeated call.
   */
  private LoginActivity target;

  /**
   * These seven view fields exist so that unbind can clear the click listeners it set.
   */
  private View viewTvLogin;

  private View viewLoginQq;

  private View viewGetVerificationcode;

  private View viewLoginWx;

  private View viewUserAgreement;

  private View viewDisclaimer;

  private View viewImageClose;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root in which ids are searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the
    // description string names the field in that error.
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phonenum, "field 'tvUserPhone'", ClearEditText.class);
    target.etVerificationcode = Utils.findRequiredViewAsType(source, R.id.et_verificationcode, "field 'etVerificationcode'", ClearEditText.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    // tv_login is both a bound field and a click target, so it is found once, cast, and given a
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    viewTvLogin = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, in addition to
    // the activity's own isFastDoubleClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox_agreement, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.txt_get_verificationcode, "field 'txtGetVerificationcode' and method 'onViewClicked'");
    target.txtGetVerificationcode = Utils.castView(view, R.id.txt_get_verificationcode, "field 'txtGetVerificationcode'", TextView.class);
    viewGetVerificationcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The views from here on have no field in LoginActivity and only receive the click listener.
    view = Utils.findRequiredView(source, R.id.login_wx, "method 'onViewClicked'");
    viewLoginWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_qq, "method 'onViewClicked'");
    viewLoginQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_Agreement, "method 'onViewClicked'");
    viewUserAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.disclaimer, "method 'onViewClicked'");
    viewDisclaimer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onViewClicked'");
    viewImageClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails at once instead of clearing
    // them twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserPhone = null;
    target.etVerificationcode = null;
    target.scrollview = null;
    target.mTvLogin = null;
    target.checkBox = null;
    target.txtGetVerificationcode = null;

    // Removing the listeners stops views that outlive the binding from calling back into the
    // activity.
    viewTvLogin.setOnClickListener(null);
    viewTvLogin = null;
    viewGetVerificationcode.setOnClickListener(null);
    viewGetVerificationcode = null;
    viewLoginWx.setOnClickListener(null);
    viewLoginWx = null;
    viewLoginQq.setOnClickListener(null);
    viewLoginQq = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
    viewDisclaimer.setOnClickListener(null);
    viewDisclaimer = null;
    viewImageClose.setOnClickListener(null);
    viewImageClose = null;
  }
}
