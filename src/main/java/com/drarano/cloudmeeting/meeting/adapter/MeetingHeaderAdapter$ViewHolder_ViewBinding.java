/*
 * Connects a MeetingHeaderAdapter.ViewHolder to its views. The constructor looks up each required
 * view by id in the source view and stores it in the holder's field, and unbind drops those
 * references again. unbind may run only once per binding; a second call throws.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class MeetingHeaderAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MeetingHeaderAdapter.ViewHolder target;

  @UiThread
  public MeetingHeaderAdapter$ViewHolder_ViewBinding(MeetingHeaderAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // field name appears in that error message.
    target.tv_meeting_number = Utils.findRequiredViewAsType(source, R.id.tv_meeting_number, "field 'tv_meeting_number'", TextView.class);
    // Both ll_start and ll_editor are typed as TextView, so the layout views with these ids must
    // be TextViews or binding fails.
    target.ll_start = Utils.findRequiredViewAsType(source, R.id.ll_start, "field 'll_start'", TextView.class);
    target.ll_editor = Utils.findRequiredViewAsType(source, R.id.ll_editor, "field 'll_editor'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingHeaderAdapter.ViewHolder target = this.target;
    // Clearing twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_meeting_number = null;
    target.ll_start = null;
    target.ll_editor = null;
  }
}
