/*
 * Binds AddGroupMemberDialog's annotated fields to views from the given root, and clears them
 * again on unbind. The constructor looks up each view by ID and casts it to the field's type.
 * Butterknife's findRequiredViewAsType throws when a view is missing or has the wrong type, using
 * the quoted field name in its message.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class AddGroupMemberDialog_ViewBinding implements Unbinder {
  private AddGroupMemberDialog target;

  @UiThread
  public AddGroupMemberDialog_ViewBinding(AddGroupMemberDialog target, View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.rlShareScreenRoot = Utils.findRequiredViewAsType(source, R.id.rl_share_screen_root, "field 'rlShareScreenRoot'", LinearLayout.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.icClose = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'icClose'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddGroupMemberDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPwd = null;
    target.btCancel = null;
    target.btConfirm = null;
    target.rlShareScreenRoot = null;
    target.tvTip = null;
    target.icClose = null;
  }
}
