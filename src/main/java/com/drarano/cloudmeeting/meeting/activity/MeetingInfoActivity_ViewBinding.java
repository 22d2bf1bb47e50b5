/*
 * Connects MeetingInfoActivity's header, four detail rows and three buttons to views under a root
 * view. Every button tap goes to onViewClicked, which dispatches by view id. All lookups are
 * required, so a missing id or a view of the wrong type throws during construction. unbind must
 * run exactly once: it nulls the activity's fields, then removes the three listeners through the
 * references this binding kept. A second call throws IllegalStateException.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;

public class MeetingInfoActivity_ViewBinding implements Unbinder {
  private MeetingInfoActivity target;

  /**
   * The three button references exist only so unbind can detach listeners after the activity's
   * button fields are cleared.
   */
  private View btStartMeetingView;

  private View btInviteView;

  private View btDeleteMeetingView;

  @UiThread
  public MeetingInfoActivity_ViewBinding(MeetingInfoActivity target, View source) {
    this.target = target;

    View view;
    target.headerView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headerView'", HeaderView.class);
    target.item_date = Utils.findRequiredViewAsType(source, R.id.item_date, "field 'item_date'", ItemView.class);
    target.item_topic = Utils.findRequiredViewAsType(source, R.id.item_topic, "field 'item_topic'", ItemView.class);
    target.item_meeting_id = Utils.findRequiredViewAsType(source, R.id.item_meeting_id, "field 'item_meeting_id'", ItemView.class);
    target.item_time_duration = Utils.findRequiredViewAsType(source, R.id.item_time_duration, "field 'item_time_duration'", ItemView.class);
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // Button, so layout mismatches fail at bind time.
    view = Utils.findRequiredView(source, R.id.bt_start_meeting, "field 'bt_start_meeting' and method 'onViewClicked'");
    target.bt_start_meeting = Utils.castView(view, R.id.bt_start_meeting, "field 'bt_start_meeting'", Button.class);
    btStartMeetingView = view;
    // Debounced, so a fast double tap on start, invite or delete fires onViewClicked once rather
    // than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_invite, "field 'bt_invite' and method 'onViewClicked'");
    target.bt_invite = Utils.castView(view, R.id.bt_invite, "field 'bt_invite'", Button.class);
    btInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_delete_meeting, "field 'bt_delete_meeting' and method 'onViewClicked'");
    target.bt_delete_meeting = Utils.castView(view, R.id.bt_delete_meeting, "field 'bt_delete_meeting'", Button.class);
    btDeleteMeetingView = view;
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
    MeetingInfoActivity target = this.target;
    // target is nulled right after this check, so it also marks that the bindings were released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.item_date = null;
    target.item_topic = null;
    target.item_meeting_id = null;
    target.item_time_duration = null;
    target.bt_start_meeting = null;
    target.bt_invite = null;
    target.bt_delete_meeting = null;

    // Uses this binding's references because target.bt_start_meeting and the other button fields
    // are already null.
    btStartMeetingView.setOnClickListener(null);
    btStartMeetingView = null;
    btInviteView.setOnClickListener(null);
    btInviteView = null;
    btDeleteMeetingView.setOnClickListener(null);
    btDeleteMeetingView = null;
  }
}
