/*
 * Binds the confirm button, the cancel button and the close icon of an UnregisterDialog onto its
 * fields, and clears them on unbind.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class UnregisterDialog_ViewBinding implements Unbinder {
  private UnregisterDialog target;

  /**
   * Each required lookup throws if its id is missing from source or the view has another type.
   */
  @UiThread
  public UnregisterDialog_ViewBinding(UnregisterDialog target, View source) {
    this.target = target;

    target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    target.bt_cancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
  }

  /**
   * Only the first call works; later calls throw because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    UnregisterDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_confirm = null;
    target.bt_cancel = null;
    target.iv_close = null;
  }
}
