/*
 * Binds AddMeetingRoomDialog's annotated fields to views from the given root and clears them on
 * unbind. Each lookup goes through Butterknife's findRequiredViewAsType, which throws when the ID
 * is missing or the view has the wrong type.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class AddMeetingRoomDialog_ViewBinding implements Unbinder {
  private AddMeetingRoomDialog target;

  @UiThread
  public AddMeetingRoomDialog_ViewBinding(AddMeetingRoomDialog target, View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.et_pwd, "field 'etPwd'", EditText.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
    target.btConfirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    target.rlShareScreenRoot = Utils.findRequiredViewAsType(source, R.id.rl_share_screen_root, "field 'rlShareScreenRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMeetingRoomDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etAccount = null;
    target.etPwd = null;
    target.btCancel = null;
    target.btConfirm = null;
    target.rlShareScreenRoot = null;
  }
}
