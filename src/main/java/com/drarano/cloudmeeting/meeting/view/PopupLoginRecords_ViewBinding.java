/*
 * Assigns the rv_content RecyclerView of a PopupLoginRecords, and clears it on unbind.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class PopupLoginRecords_ViewBinding implements Unbinder {
  private PopupLoginRecords target;

  @UiThread
  public PopupLoginRecords_ViewBinding(PopupLoginRecords target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupLoginRecords target = this.target;
    // Throws when the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
