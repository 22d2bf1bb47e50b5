/*
 * Wires ChangePwdActivity's header and three password fields to views looked up by id in the given
 * hierarchy, and each lookup fails if the view is absent or has another type. unbind nulls them
 * again. It drops its own target reference before clearing the fields, so a second call throws
 * IllegalStateException instead of clearing twice.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;

public class ChangePwdActivity_ViewBinding implements Unbinder {
  private ChangePwdActivity target;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeaderView.class);
    target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
    target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
    target.et_confirm_pwd = Utils.findRequiredViewAsType(source, R.id.et_confirm_pwd, "field 'et_confirm_pwd'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.et_old_pwd = null;
    target.et_new_pwd = null;
    target.et_confirm_pwd = null;
  }
}
