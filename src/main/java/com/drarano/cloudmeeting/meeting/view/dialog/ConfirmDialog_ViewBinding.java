/*
 * Wires a ConfirmDialog's five view fields to the views found under a source view, and clears them
 * again later. The constructor must run first. Unbind then nulls every field and the stored
 * target, so a second unbind throws.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class ConfirmDialog_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; after that, null marks the bindings as
   * cleared.
   */
  private ConfirmDialog target;

  @UiThread
  public ConfirmDialog_ViewBinding(ConfirmDialog target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife throws IllegalStateException if the id is absent or the
    // view is not of the given class, and the message names the field.
    target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    target.bt_cancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
    target.icClose = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'icClose'", ImageView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_confirm = null;
    target.bt_cancel = null;
    target.icClose = null;
    target.tvHint = null;
    target.tvTip = null;
  }
}
