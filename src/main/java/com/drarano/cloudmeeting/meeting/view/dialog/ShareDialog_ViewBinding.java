/*
 * Binds the five views a ShareDialog uses, found in an inflated view tree, onto that dialog's
 * fields, and later sets those fields back to null.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class ShareDialog_ViewBinding implements Unbinder {
  private ShareDialog target;

  /**
   * Each lookup by id in source throws if the id is absent or the view has another type, so the
   * layout must hold all five ids; the quoted field name is put into that error.
   */
  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target, View source) {
    this.target = target;

    target.rl_ShareWX = Utils.findRequiredViewAsType(source, R.id.rl_share_wx, "field 'rl_ShareWX'", RelativeLayout.class);
    target.rlCopyLink = Utils.findRequiredViewAsType(source, R.id.rl_copy_link, "field 'rlCopyLink'", RelativeLayout.class);
    target.rl_message = Utils.findRequiredViewAsType(source, R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
    target.rlCopyInvite = Utils.findRequiredViewAsType(source, R.id.rl_copy_invite, "field 'rlCopyInvite'", RelativeLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
  }

  /**
   * Runs once only: target is cleared first, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_ShareWX = null;
    target.rlCopyLink = null;
    target.rl_message = null;
    target.rlCopyInvite = null;
    target.btnCancel = null;
  }
}
