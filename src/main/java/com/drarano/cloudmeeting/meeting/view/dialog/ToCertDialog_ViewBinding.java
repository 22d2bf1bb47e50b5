/*
 * Binds the six views a ToCertDialog declares onto its fields and clears them again on unbind.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class ToCertDialog_ViewBinding implements Unbinder {
  private ToCertDialog target;

  /**
   * All six lookups are required, including tvTitle and rlShareScreenRoot, which ToCertDialog does
   * not touch after binding. A missing id or a view of the wrong type throws here, for example a
   * root that is not a LinearLayout.
   */
  @UiThread
  public ToCertDialog_ViewBinding(ToCertDialog target, View source) {
    this.target = target;

    target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    target.bt_cancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.icClose = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'icClose'", ImageView.class);
    target.rlShareScreenRoot = Utils.findRequiredViewAsType(source, R.id.rl_share_screen_root, "field 'rlShareScreenRoot'", LinearLayout.class);
  }

  /**
   * Can be called once; target is set to null first, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ToCertDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_confirm = null;
    target.bt_cancel = null;
    target.tv_tip = null;
    target.tvTitle = null;
    target.icClose = null;
    target.rlShareScreenRoot = null;
  }
}
