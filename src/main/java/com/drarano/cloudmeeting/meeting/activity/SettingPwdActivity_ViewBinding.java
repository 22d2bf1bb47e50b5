/*
 * Connects a SettingPwdActivity to its inflated layout. The constructor looks up each required
 * view in source by id, casts it to the field's type and stores it in the activity's field. For
 * five of those views it also keeps the view locally and attaches a debounced click listener that
 * forwards to the activity's onViewClicked. unbind reverses this, nulling every activity field and
 * detaching those five listeners. The constructor must run first, and unbind may run only once.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.phonecode.PhoneCode;

public class SettingPwdActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields receive the views. unbind sets this to null, and a second unbind
   * detects that null and throws.
   */
  private SettingPwdActivity target;

  /**
   * These five views are kept only so unbind can remove the click listeners set on them. Each
   * holds the same object as the matching activity field.
   */
  private View viewSure;

  private View viewSeePasswordConfirm;

  private View viewBack;

  private View viewChooseCountry;

  private View viewGet;

  /**
   * Runs on the UI thread once the layout is in place. findRequiredView throws if an id is missing
   * from source, and the quoted string names the field and method in that error.
   */
  @UiThread
  public SettingPwdActivity_ViewBinding(final SettingPwdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClicked'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    viewBack = view;
    // DebouncingOnClickListener drops a click that comes too soon after another, so a rapid double
    // tap reaches onViewClicked once. The activity tells the views apart by clickedView's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.tv_phone_title = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tv_phone_title'", TextView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", PhoneCode.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onViewClicked'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tv_get' and method 'onViewClicked'");
    target.tv_get = Utils.castView(view, R.id.tv_get, "field 'tv_get'", TextView.class);
    viewGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ll_input_pwd = Utils.findRequiredViewAsType(source, R.id.ll_input_pwd, "field 'll_input_pwd'", LinearLayout.class);
    target.et_pwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'et_pwd'", EditText.class);
    // The first eye toggle is bound only as a field, with no click listener, unlike the confirm
    // toggle bound just below.
    target.ivSeePassword = Utils.findRequiredViewAsType(source, R.id.iv_see_password, "field 'ivSeePassword'", CheckBox.class);
    target.etPwdConfirm = Utils.findRequiredViewAsType(source, R.id.et_pwd_confirm, "field 'etPwdConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_see_password_confirm, "field 'ivSeePasswordConfirm' and method 'onViewClicked'");
    target.ivSeePasswordConfirm = Utils.castView(view, R.id.iv_see_password_confirm, "field 'ivSeePasswordConfirm'", CheckBox.class);
    viewSeePasswordConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressPanel = Utils.findRequiredViewAsType(source, R.id.progressPanel, "field 'progressPanel'", LinearLayout.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_country, "field 'llChooseCountry' and method 'onViewClicked'");
    target.llChooseCountry = Utils.castView(view, R.id.ll_choose_country, "field 'llChooseCountry'", LinearLayout.class);
    viewChooseCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears in a fixed order. It takes the target and nulls it first, so a repeated call throws
   * before touching anything. It then nulls each activity field, then detaches and drops the five
   * listener views so they no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    SettingPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tv_title = null;
    target.tv_sub_title = null;
    target.tv_phone_title = null;
    target.ll_phone = null;
    target.et_phone_number = null;
    target.phoneCode = null;
    target.bt_sure = null;
    target.tv_get = null;
    target.ll_input_pwd = null;
    target.et_pwd = null;
    target.ivSeePassword = null;
    target.etPwdConfirm = null;
    target.ivSeePasswordConfirm = null;
    target.progressBar = null;
    target.progressPanel = null;
    target.tvCountryCode = null;
    target.llChooseCountry = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewGet.setOnClickListener(null);
    viewGet = null;
    viewSeePasswordConfirm.setOnClickListener(null);
    viewSeePasswordConfirm = null;
    viewChooseCountry.setOnClickListener(null);
    viewChooseCountry = null;
  }
}
