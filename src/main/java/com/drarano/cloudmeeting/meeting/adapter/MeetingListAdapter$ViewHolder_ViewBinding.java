/*
 * Connects a MeetingListAdapter.ViewHolder to its four text views and delete button. The
 * constructor finds each required view by id in the source view and stores it in the matching
 * field, and unbind sets every field back to null. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class MeetingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetingListAdapter.ViewHolder target;

  @UiThread
  public MeetingListAdapter$ViewHolder_ViewBinding(MeetingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the inflated row or the view is not of the
    // stated class, so the layout must provide all five views.
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txtTime, "field 'txtTime'", TextView.class);
    target.txtHostName = Utils.findRequiredViewAsType(source, R.id.txtHostName, "field 'txtHostName'", TextView.class);
    target.txtTopic = Utils.findRequiredViewAsType(source, R.id.txtTopic, "field 'txtTopic'", TextView.class);
    target.txtMeetingNo = Utils.findRequiredViewAsType(source, R.id.txtMeetingNo, "field 'txtMeetingNo'", TextView.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btnDelete, "field 'btnDelete'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingListAdapter.ViewHolder target = this.target;
    // Once the target has been cleared, any further unbind is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTime = null;
    target.txtHostName = null;
    target.txtTopic = null;
    target.txtMeetingNo = null;
    target.btnDelete = null;
  }
}
