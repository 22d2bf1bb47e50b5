/*
 * Connects RegisterUserActivity's layout to its fields and its click handler. The constructor
 * looks up each required view in source and assigns it to the activity's fields. Clicks on the
 * code link, the register button, the agreement link and the back view all go to onViewClicked
 * through ButterKnife's debouncing listener. Each clicked view is kept so that unbind can detach
 * its listener; unbind may run only once and leaves the activity's view fields null.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class RegisterUserActivity_ViewBinding implements Unbinder {
  private RegisterUserActivity target;

  private View tvGetCodeClickListener;

  private View btnRegisterClickListener;

  private View tvAgreementClickListener;

  private View tvBackClickListener;

  @UiThread
  public RegisterUserActivity_ViewBinding(final RegisterUserActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is both the view that is looked up and the one whose
    // listener is set, and it is then saved for unbind.
    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_register, "field 'btnLogin'", Button.class);
    btnRegisterClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    tvAgreementClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back view is needed only for its click, so no field on the activity receives it.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackClickListener = view;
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
    RegisterUserActivity target = this.target;
    // A second call throws instead of touching listeners that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.btnLogin = null;
    target.tvAgreement = null;

    // Detaching each listener drops the anonymous listener's reference to target, so the held
    // views no longer keep the activity reachable.
    tvGetCodeClickListener.setOnClickListener(null);
    tvGetCodeClickListener = null;
    btnRegisterClickListener.setOnClickListener(null);
    btnRegisterClickListener = null;
    tvAgreementClickListener.setOnClickListener(null);
    tvAgreementClickListener = null;
    tvBackClickListener.setOnClickListener(null);
    tvBackClickListener = null;
  }
}
