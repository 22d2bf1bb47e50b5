/*
 * Butter Knife binding that fills the dialog's account list view from its inflated layout,
 * throwing if the id is missing or not a RecyclerView, and clears the field on unbind.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class MeetingAccountListDialog_ViewBinding implements Unbinder {
  private MeetingAccountListDialog target;

  @UiThread
  public MeetingAccountListDialog_ViewBinding(MeetingAccountListDialog target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingAccountListDialog target = this.target;
    // A second unbind throws because target is nulled before the field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
