/*
 * Connects the views of the phone certification layout to PhoneCertificationActivity's fields and
 * routes clicks on the submit button, resend link, back text and country row to its onViewClicked.
 * The constructor fills every field from the source view, and each of the four clickable views
 * gets a DebouncingOnClickListener. The same views are kept in private fields so unbind can detach
 * their listeners. unbind must run once: it clears the target's fields and listeners and throws on
 * a second call.
 */
package com.drarano.cloudmeeting.meeting.activity;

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
import com.drarano.cloudmeeting.meeting.view.phonecode.PhoneCode;

public class PhoneCertificationActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private PhoneCertificationActivity target;

  /**
   * Kept only so unbind can remove the listener set on it; the other three view fields serve the
   * same purpose.
   */
  private View btnCertPhoneView;

  private View tvGetCertPhoneView;

  private View tvBackView;

  private View llChooseCountryView;

  @UiThread
  public PhoneCertificationActivity_ViewBinding(PhoneCertificationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from the layout or the view has another
    // type, so a layout change that drops one of these ids fails here at bind time.
    target.etCertPhone = Utils.findRequiredViewAsType(source, R.id.et_cert_phone, "field 'etCertPhone'", EditText.class);
    View view;
    // Each clickable view is stored twice: as the typed activity field and as the raw view whose
    // listener unbind later removes.
    view = Utils.findRequiredView(source, R.id.btn_cert_phone, "field 'btnCertPhone' and method 'onViewClicked'");
    target.btnCertPhone = Utils.castView(view, R.id.btn_cert_phone, "field 'btnCertPhone'", Button.class);
    btnCertPhoneView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a double tap on submit doesn't send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llCertPhone = Utils.findRequiredViewAsType(source, R.id.ll_cert_phone, "field 'llCertPhone'", LinearLayout.class);
    target.tvTitleCertPhone = Utils.findRequiredViewAsType(source, R.id.tv_title_cert_phone, "field 'tvTitleCertPhone'", TextView.class);
    target.tvSubTitleCertPhone = Utils.findRequiredViewAsType(source, R.id.tv_sub_title_cert_phone, "field 'tvSubTitleCertPhone'", TextView.class);
    target.pcCertPhone = Utils.findRequiredViewAsType(source, R.id.pc_cert_phone, "field 'pcCertPhone'", PhoneCode.class);
    target.llCertPhoneInput = Utils.findRequiredViewAsType(source, R.id.ll_cert_phone_input, "field 'llCertPhoneInput'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_cert_phone, "field 'tvGetCertPhone' and method 'onViewClicked'");
    target.tvGetCertPhone = Utils.castView(view, R.id.tv_get_cert_phone, "field 'tvGetCertPhone'", TextView.class);
    tvGetCertPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_country, "field 'llChooseCountry' and method 'onViewClicked'");
    target.llChooseCountry = Utils.castView(view, R.id.ll_choose_country, "field 'llChooseCountry'", LinearLayout.class);
    llChooseCountryView = view;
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
    PhoneCertificationActivity target = this.target;
    // A second unbind throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its code must not touch them.
    target.etCertPhone = null;
    target.btnCertPhone = null;
    target.llCertPhone = null;
    target.tvTitleCertPhone = null;
    target.tvSubTitleCertPhone = null;
    target.pcCertPhone = null;
    target.llCertPhoneInput = null;
    target.tvGetCertPhone = null;
    target.tvBack = null;
    target.tvCountryCode = null;
    target.llChooseCountry = null;

    // Detaching each listener removes the view's reference back to the target.
    btnCertPhoneView.setOnClickListener(null);
    btnCertPhoneView = null;
    tvGetCertPhoneView.setOnClickListener(null);
    tvGetCertPhoneView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    llChooseCountryView.setOnClickListener(null);
    llChooseCountryView = null;
  }
}
