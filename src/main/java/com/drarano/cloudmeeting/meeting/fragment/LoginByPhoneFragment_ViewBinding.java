/*
 * Binds the login fragment's views by id and routes taps on the get-code, login and country views
 * to its one onViewClicked handler. The constructor fills the fragment's fields and keeps the
 * three clickable views. unbind uses those views to detach the listeners before clearing
 * everything, and unbind may run only once.
 */
package com.drarano.cloudmeeting.meeting.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class LoginByPhoneFragment_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private LoginByPhoneFragment target;

  private View viewGetCode;

  private View viewChooseCountry;

  private View viewLogin;

  /**
   * Each required lookup throws if the id is missing from the layout or the view has another type,
   * so layout edits must keep these ids and view types.
   */
  @UiThread
  public LoginByPhoneFragment_ViewBinding(final LoginByPhoneFragment target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    viewGetCode = view;
    // ButterKnife's debouncing listener drops a rapid repeat click. All three views share
    // onViewClicked, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRegisterProtocol = Utils.findRequiredViewAsType(source, R.id.tv_register_protocol, "field 'tvRegisterProtocol'", TextView.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_country, "field 'llChooseCountry' and method 'onViewClicked'");
    target.llChooseCountry = Utils.castView(view, R.id.ll_choose_country, "field 'llChooseCountry'", LinearLayout.class);
    viewChooseCountry = view;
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
    // The target is cleared first, so the null check fails with IllegalStateException on any later
    // call.
    LoginByPhoneFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etVerifyCode = null;
    target.tvGetCode = null;
    target.btnLogin = null;
    target.tvRegisterProtocol = null;
    target.tvCountryCode = null;
    target.llChooseCountry = null;

    // Removing the listeners lets the kept views release the fragment, which the anonymous
    // listeners reference.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewChooseCountry.setOnClickListener(null);
    viewChooseCountry = null;
  }
}
