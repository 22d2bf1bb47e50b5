/*
 * Assigns the rv_content RecyclerView to a PopupLoginBusinessRecords, and nulls it again on
 * unbind.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class PopupLoginBusinessRecords_ViewBinding implements Unbinder {
  private PopupLoginBusinessRecords target;

  @UiThread
  public PopupLoginBusinessRecords_ViewBinding(PopupLoginBusinessRecords target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupLoginBusinessRecords target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
