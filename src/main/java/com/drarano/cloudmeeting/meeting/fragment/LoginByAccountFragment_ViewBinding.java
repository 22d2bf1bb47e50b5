/*
 * Binds LoginByAccountFragment's seven views from the inflated layout and forwards clicks on four
 * of them (records text, up arrow, login button, find-password text) to onViewClicked through
 * debouncing listeners. Each clickable view is also held in a private field so unbind can remove
 * its listener. Every lookup throws if its id is missing or has the wrong widget type. unbind
 * nulls target first, so a second call throws, and then clears the fragment's fields and the
 * listeners.
 */
package com.drarano.cloudmeeting.meeting.fragment;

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

public class LoginByAccountFragment_ViewBinding implements Unbinder {
  private LoginByAccountFragment target;

  /**
   * Set in the constructor and cleared in unbind; these four view fields exist only to remove the
   * listeners.
   */
  private View recordsClickView;

  private View recordsUpClickView;

  private View loginClickView;

  private View findPwdClickView;

  @UiThread
  public LoginByAccountFragment_ViewBinding(final LoginByAccountFragment target, View source) {
    this.target = target;

    View view;
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_records, "field 'tvRecords' and method 'onViewClicked'");
    target.tvRecords = Utils.castView(view, R.id.tv_records, "field 'tvRecords'", TextView.class);
    recordsClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_records_up, "field 'ivRecordsUp' and method 'onViewClicked'");
    target.ivRecordsUp = Utils.castView(view, R.id.iv_records_up, "field 'ivRecordsUp'", ImageView.class);
    recordsUpClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The password field and its visibility checkbox get no listeners here; the fragment attaches
    // its text watcher and checked-change listener itself in initViews.
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.ivSeePassword = Utils.findRequiredViewAsType(source, R.id.iv_see_password, "field 'ivSeePassword'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", Button.class);
    loginClickView = view;
    // Because of debouncing, a rapid double tap on login reaches onViewClicked once and so sends
    // one universalLogin request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_find_pwd, "field 'tvFindPwd' and method 'onViewClicked'");
    target.tvFindPwd = Utils.castView(view, R.id.tv_find_pwd, "field 'tvFindPwd'", TextView.class);
    findPwdClickView = view;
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
    // After this runs, fragment code that reads these view fields, such as a late network callback
    // touching the buttons, finds them null.
    LoginByAccountFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.tvRecords = null;
    target.ivRecordsUp = null;
    target.etPassword = null;
    target.ivSeePassword = null;
    target.btnLogin = null;
    target.tvFindPwd = null;

    // The click views are non-null on the first call because the constructor always assigns them.
    recordsClickView.setOnClickListener(null);
    recordsClickView = null;
    recordsUpClickView.setOnClickListener(null);
    recordsUpClickView = null;
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    findPwdClickView.setOnClickListener(null);
    findPwdClickView = null;
  }
}
