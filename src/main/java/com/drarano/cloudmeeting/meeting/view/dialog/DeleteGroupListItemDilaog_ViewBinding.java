/*
 * Looks up and assigns the confirm, close, cancel and tip views of a DeleteGroupListItemDilaog,
 * and releases them on unbind, which throws if the bindings were already cleared.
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

public class DeleteGroupListItemDilaog_ViewBinding implements Unbinder {
  private DeleteGroupListItemDilaog target;

  @UiThread
  public DeleteGroupListItemDilaog_ViewBinding(DeleteGroupListItemDilaog target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws IllegalStateException when the id is missing or the
    // view has another class, so a layout that lacks any of these four views fails at binding
    // time.
    target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    target.ic_close = Utils.findRequiredViewAsType(source, R.id.ic_close, "field 'ic_close'", ImageView.class);
    target.bt_cancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteGroupListItemDilaog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_confirm = null;
    target.ic_close = null;
    target.bt_cancel = null;
    target.tv_tip = null;
  }
}
