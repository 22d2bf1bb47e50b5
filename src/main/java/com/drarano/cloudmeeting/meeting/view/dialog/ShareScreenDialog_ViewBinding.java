/*
 * Binds the four views a ShareScreenDialog uses, including its ShareScreenTextView input, onto the
 * dialog's fields, and clears them again on unbind.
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
import com.drarano.cloudmeeting.meeting.view.autolistview.ShareScreenTextView;

public class ShareScreenDialog_ViewBinding implements Unbinder {
  private ShareScreenDialog target;

  /**
   * Each required lookup throws if its id is absent from source or the view is not of the
   * requested type, so the layout must provide all four views.
   */
  @UiThread
  public ShareScreenDialog_ViewBinding(ShareScreenDialog target, View source) {
    this.target = target;

    target.et_share = Utils.findRequiredViewAsType(source, R.id.cacv_share, "field 'et_share'", ShareScreenTextView.class);
    target.bt_share = Utils.findRequiredViewAsType(source, R.id.bt_share, "field 'bt_share'", Button.class);
    target.rl_share_screen_root = Utils.findRequiredViewAsType(source, R.id.rl_share_screen_root, "field 'rl_share_screen_root'", RelativeLayout.class);
    target.bt_cancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
  }

  /**
   * A second call throws, because target is set to null before the view fields are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    ShareScreenDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_share = null;
    target.bt_share = null;
    target.rl_share_screen_root = null;
    target.bt_cancel = null;
  }
}
