/*
 * Binds EditNameActivity's header, name field and clear icon to the layout, and fails on a missing
 * or mistyped view. Taps on the clear icon are forwarded to onClick. unbind clears the three
 * fields and the icon's listener, and calling it a second time throws.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  private View ivClearView;

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headerView'", HeaderView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = Utils.castView(view, R.id.iv_clear, "field 'iv_clear'", ImageView.class);
    ivClearView = view;
    // Only the clear icon gets a listener here; the header and the text field are wired up in the
    // activity's initViews2.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameActivity target = this.target;
    // target is nulled on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.et_name = null;
    target.iv_clear = null;

    // Removing the listener drops its reference to the activity.
    ivClearView.setOnClickListener(null);
    ivClearView = null;
  }
}
