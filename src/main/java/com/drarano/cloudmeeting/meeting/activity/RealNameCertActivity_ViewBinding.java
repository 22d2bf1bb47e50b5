/*
 * Connects RealNameCertActivity to its layout: it looks up each view by id, casts it into the
 * activity's matching field, and sends clicks on five views to onViewClicked. The five clickable
 * views are kept in fields so unbind can remove their listeners and null every field. unbind works
 * once and throws on a second call.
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

public class RealNameCertActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; unbind sets it to null, and that marks the bindings as cleared.
   */
  private RealNameCertActivity target;

  /**
   * Kept only so unbind can detach their click listeners.
   */
  private View titleCertPhoneView;
  private View getCodeView;
  private View btnCertPhoneView;
  private View backView;
  private View chooseCountryView;

  @UiThread
  public RealNameCertActivity_ViewBinding(RealNameCertActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing; the message names both the field and the click method that
    // need it.
    view = Utils.findRequiredView(source, R.id.tv_title_cert_phone, "field 'tvTitleCertPhone' and method 'onViewClicked'");
    target.tvTitleCertPhone = Utils.castView(view, R.id.tv_title_cert_phone, "field 'tvTitleCertPhone'", TextView.class);
    titleCertPhoneView = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Finds the view and casts it in one step, throwing if it is absent or of another type.
    target.tvSubTitleCertPhone = Utils.findRequiredViewAsType(source, R.id.tv_sub_title_cert_phone, "field 'tvSubTitleCertPhone'", TextView.class);
    target.etCertPhone = Utils.findRequiredViewAsType(source, R.id.et_cert_phone, "field 'etCertPhone'", EditText.class);
    target.llCertPhoneInput = Utils.findRequiredViewAsType(source, R.id.ll_cert_phone_input, "field 'llCertPhoneInput'", LinearLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cert_phone, "field 'btnCertPhone' and method 'onViewClicked'");
    target.btnCertPhone = Utils.castView(view, R.id.btn_cert_phone, "field 'btnCertPhone'", Button.class);
    btnCertPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCertPhone = Utils.findRequiredViewAsType(source, R.id.ll_cert_phone, "field 'llCertPhone'", LinearLayout.class);
    target.tvRealNameAgreement = Utils.findRequiredViewAsType(source, R.id.tv_real_name_agreement, "field 'tvRealNameAgreement'", TextView.class);
    target.tvRealNameNoJoin = Utils.findRequiredViewAsType(source, R.id.tv_real_name_no_join, "field 'tvRealNameNoJoin'", TextView.class);
    target.tvRealNameCutdown = Utils.findRequiredViewAsType(source, R.id.tv_real_name_cutdown, "field 'tvRealNameCutdown'", TextView.class);
    target.llRealNameNoJoin = Utils.findRequiredViewAsType(source, R.id.ll_real_name_no_join, "field 'llRealNameNoJoin'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_country, "field 'llChooseCountry' and method 'onViewClicked'");
    target.llChooseCountry = Utils.castView(view, R.id.ll_choose_country, "field 'llChooseCountry'", LinearLayout.class);
    chooseCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must not be called twice: a second call finds the target already null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    RealNameCertActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleCertPhone = null;
    target.tvSubTitleCertPhone = null;
    target.etCertPhone = null;
    target.llCertPhoneInput = null;
    target.etCode = null;
    target.tvGetCode = null;
    target.btnCertPhone = null;
    target.llCertPhone = null;
    target.tvRealNameAgreement = null;
    target.tvRealNameNoJoin = null;
    target.tvRealNameCutdown = null;
    target.llRealNameNoJoin = null;
    target.tvBack = null;
    target.tvCountryCode = null;
    target.llChooseCountry = null;

    // Removing the listeners means the views no longer hold lambdas that call into the released
    // activity.
    titleCertPhoneView.setOnClickListener(null);
    titleCertPhoneView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    btnCertPhoneView.setOnClickListener(null);
    btnCertPhoneView = null;
    backView.setOnClickListener(null);
    backView = null;
    chooseCountryView.setOnClickListener(null);
    chooseCountryView = null;
  }
}
