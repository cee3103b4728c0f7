/*
 * Connects BindingPhoneNumActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id and stores the three field views on the activity.
 * It attaches a debouncing listener to each of the four clickable views, and every listener
 * forwards the click to onClickView. unbind reverses this by nulling the activity fields and
 * removing the listeners, and it can succeed only once.
 */
package com.raltaren.laohucaijing.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.raltaren.laohucaijing.R;
import com.raltaren.laohucaijing.widget.ClearEditText;

public class BindingPhoneNumActivity_ViewBinding implements Unbinder {
  private BindingPhoneNumActivity target;

  private View txtGetVerificationcodeView;

  private View tvBindingView;

  private View txtUserAgreementView;

  private View imageCloseView;

  @UiThread
  public BindingPhoneNumActivity_ViewBinding(BindingPhoneNumActivity target) {
    // The one-argument form uses the activity's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindingPhoneNumActivity_ViewBinding(final BindingPhoneNumActivity target, View source) {
    this.target = target;

    View view;
    // The code button is both a field and a click target, so one lookup serves both. The
    // description string goes into the exception raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.txt_get_verificationcode, "field 'txtGetVerificationcode' and method 'onClickView'");
    target.txtGetVerificationcode = Utils.castView(view, R.id.txt_get_verificationcode, "field 'txtGetVerificationcode'", TextView.class);
    txtGetVerificationcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // The two edit fields are only read by the activity and get no listener.
    target.tv_user_phonenum = Utils.findRequiredViewAsType(source, R.id.tv_user_phonenum, "field 'tv_user_phonenum'", ClearEditText.class);
    target.et_verificationcode = Utils.findRequiredViewAsType(source, R.id.et_verificationcode, "field 'et_verificationcode'", ClearEditText.class);
    // Views used only as click targets are kept in private fields so unbind can detach their
    // listeners.
    view = Utils.findRequiredView(source, R.id.tv_binding, "method 'onClickView'");
    tvBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_user_Agreement, "method 'onClickView'");
    txtUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_close, "method 'onClickView'");
    imageCloseView = view;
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
    BindingPhoneNumActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtGetVerificationcode = null;
    target.tv_user_phonenum = null;
    target.et_verificationcode = null;

    // Each listener is removed before its reference is dropped, so these views stop calling into
    // the activity.
    txtGetVerificationcodeView.setOnClickListener(null);
    txtGetVerificationcodeView = null;
    tvBindingView.setOnClickListener(null);
    tvBindingView = null;
    txtUserAgreementView.setOnClickListener(null);
    txtUserAgreementView = null;
    imageCloseView.setOnClickListener(null);
    imageCloseView = null;
  }
}
