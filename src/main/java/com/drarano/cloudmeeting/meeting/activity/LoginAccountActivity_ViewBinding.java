/*
 * Binds the login screen's views to a LoginAccountActivity's fields and routes clicks on six views
 * to its onViewClicked, in the form Butter Knife produces for @BindView and @OnClick. The
 * constructor looks up each view by id and throws if a required one is missing or of the wrong
 * type. It keeps each clicked view so that unbind can remove its listener. unbind clears the
 * fields and listeners, and a second call throws.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class LoginAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already released.
   */
  private LoginAccountActivity target;

  /**
   * Click views are kept only so that unbind can detach their listeners.
   */
  private View viewFindPwd;

  private View viewNewUser;

  private View viewLogin;

  private View viewRecords;

  private View viewRecordsUp;

  private View viewBack;

  @UiThread
  public LoginAccountActivity_ViewBinding(final LoginAccountActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view is not an EditText. The description string names
    // the field in that error.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_records, "field 'tvRecords' and method 'onViewClicked'");
    target.tvRecords = Utils.castView(view, R.id.tv_records, "field 'tvRecords'", TextView.class);
    viewRecords = view;
    // DebouncingOnClickListener drops a click that comes right after another, so rapid repeated
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.ivSeePassword = Utils.findRequiredViewAsType(source, R.id.iv_see_password, "field 'ivSeePassword'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_user, "field 'tvNewUser' and method 'onViewClicked'");
    target.tvNewUser = Utils.castView(view, R.id.tv_new_user, "field 'tvNewUser'", TextView.class);
    viewNewUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_pwd, "field 'tvFindPwd' and method 'onViewClicked'");
    target.tvFindPwd = Utils.castView(view, R.id.tv_find_pwd, "field 'tvFindPwd'", TextView.class);
    viewFindPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_records_up, "field 'ivRecordsUp' and method 'onViewClicked'");
    target.ivRecordsUp = Utils.castView(view, R.id.iv_records_up, "field 'ivRecordsUp'", ImageView.class);
    viewRecordsUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back view has no field, so it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginAccountActivity target = this.target;
    // Makes unbind one-shot. target is nulled before the fields are cleared, so any repeated call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.tvRecords = null;
    target.etPwd = null;
    target.ivSeePassword = null;
    target.btnLogin = null;
    target.tvNewUser = null;
    target.tvFindPwd = null;
    target.tvTitle = null;
    target.ivRecordsUp = null;

    // Removing each listener drops the reference the view holds back to the activity.
    viewRecords.setOnClickListener(null);
    viewRecords = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewNewUser.setOnClickListener(null);
    viewNewUser = null;
    viewFindPwd.setOnClickListener(null);
    viewFindPwd = null;
    viewRecordsUp.setOnClickListener(null);
    viewRecordsUp = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
