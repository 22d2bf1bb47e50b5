/*
 * Binds MeetingCloseCutDownActivity's countdown text and two buttons from a root view. Both button
 * taps go to the same onViewClicked, which tells them apart by view id. Each lookup is required,
 * so a missing id or wrong view type throws while binding. unbind clears the activity's fields and
 * removes both listeners; calling it a second time throws IllegalStateException.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class MeetingCloseCutDownActivity_ViewBinding implements Unbinder {
  private MeetingCloseCutDownActivity target;

  /**
   * Separate references to the two buttons let unbind detach their listeners after the activity's
   * button fields have been nulled.
   */
  private View btCancelView;

  private View btConfirmView;

  @UiThread
  public MeetingCloseCutDownActivity_ViewBinding(MeetingCloseCutDownActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvCutdow = Utils.findRequiredViewAsType(source, R.id.tv_cutdow, "field 'tvCutdow'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_cancel, "field 'btCancel'", Button.class);
    btCancelView = view;
    // Debounced, so rapid repeated taps on either button trigger onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingCloseCutDownActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCutdow = null;
    target.btCancel = null;
    target.btConfirm = null;

    // Listeners are removed through this binding's own references, because target.btCancel and
    // target.btConfirm are already null at this point.
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
