/*
 * Butter Knife binding that fills the title, number list and confirm-button fields of the phone
 * chooser and routes confirm-button clicks to its onViewClicked. unbind nulls the fields and also
 * removes the click listener, which is why the button view is kept in its own field.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class MultiPhoneDialog_ViewBinding implements Unbinder {
  private MultiPhoneDialog target;

  /**
   * Kept only so unbind can detach the click listener set below.
   */
  private View btnChoseView;

  @UiThread
  public MultiPhoneDialog_ViewBinding(final MultiPhoneDialog target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.xvNumber = Utils.findRequiredViewAsType(source, R.id.xv_number, "field 'xvNumber'", RecyclerView.class);
    // The description string appears only in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_chose, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btn_chose, "field 'btnOk'", TextView.class);
    btnChoseView = view;
    // Butter Knife's debouncing listener ignores repeat clicks that arrive before the first one
    // has been handled, so a fast double tap is delivered once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiPhoneDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.xvNumber = null;
    target.btnOk = null;

    // The anonymous listener holds the dialog, so removing it drops the button's reference to the
    // dialog.
    btnChoseView.setOnClickListener(null);
    btnChoseView = null;
  }
}
