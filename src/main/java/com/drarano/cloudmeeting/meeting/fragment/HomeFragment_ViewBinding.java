/*
 * Wires HomeFragment's views from an inflated layout into the fragment's fields, routes clicks on
 * five of them to onViewClicked, and undoes all of it in unbind. The constructor looks up each id
 * under source, casts it to the field's widget type and stores it on target. For each clickable
 * view it also keeps the view in a private field so unbind can detach the listener later. The
 * binding holds the fragment in target between the two calls, and unbind may run only once. Every
 * listener is a DebouncingOnClickListener, so all handled views feed one handler that branches on
 * view id.
 */
package com.drarano.cloudmeeting.meeting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null value to detect a repeat call.
   */
  private HomeFragment target;

  /**
   * Kept only so unbind can clear this view's listener; the other ...ClickView fields below serve
   * the same purpose for their views.
   */
  private View initiateClickView;

  private View joinClickView;

  private View planClickView;

  private View shareClickView;

  private View meetingRoomChangeClickView;

  /**
   * Every lookup here is required and throws if the id is missing under source or the widget type
   * does not match, so the layout must contain all eleven ids with the expected types.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tv_hint_1 = Utils.findRequiredViewAsType(source, R.id.tv_hint_1, "field 'tv_hint_1'", TextView.class);
    // The description string names both the field and the click method and is used in the error
    // message if the view cannot be found.
    view = Utils.findRequiredView(source, R.id.ll_initiate, "field 'll_initiate' and method 'onViewClicked'");
    // Cast to ImageView to match the field's type; a layout that puts another widget type under
    // ll_initiate throws here.
    target.ll_initiate = Utils.castView(view, R.id.ll_initiate, "field 'll_initiate'", ImageView.class);
    initiateClickView = view;
    // The debouncing wrapper drops a click that follows too soon after another handled click, so a
    // rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_join, "field 'll_join' and method 'onViewClicked'");
    target.ll_join = Utils.castView(view, R.id.ll_join, "field 'll_join'", ImageView.class);
    joinClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_plan, "field 'll_plan' and method 'onViewClicked'");
    target.ll_plan = Utils.castView(view, R.id.ll_plan, "field 'll_plan'", ImageView.class);
    planClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'll_share' and method 'onViewClicked'");
    target.ll_share = Utils.castView(view, R.id.ll_share, "field 'll_share'", ImageView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMeetingRoomName = Utils.findRequiredViewAsType(source, R.id.tv_meeting_room_name, "field 'tvMeetingRoomName'", TextView.class);
    target.ivMeetingRoomChange = Utils.findRequiredViewAsType(source, R.id.iv_meeting_room_change, "field 'ivMeetingRoomChange'", ImageView.class);
    // The container receives the click; the icon at iv_meeting_room_change is bound only as a
    // plain field, with no listener.
    view = Utils.findRequiredView(source, R.id.ll_meeting_room_change, "field 'llMeetingRoomChange' and method 'onViewClicked'");
    target.llMeetingRoomChange = Utils.castView(view, R.id.ll_meeting_room_change, "field 'llMeetingRoomChange'", LinearLayout.class);
    meetingRoomChangeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAccountType = Utils.findRequiredViewAsType(source, R.id.tv_account_type, "field 'tvAccountType'", TextView.class);
    target.tvAccountCapacity = Utils.findRequiredViewAsType(source, R.id.tv_account_capacity, "field 'tvAccountCapacity'", TextView.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rlTitle'", RelativeLayout.class);
  }

  /**
   * Nulls target first so a second call throws. It then clears the fragment's view fields so they
   * stop referencing the old view tree, and finally removes the click listeners, whose anonymous
   * classes capture the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hint_1 = null;
    target.ll_initiate = null;
    target.ll_join = null;
    target.ll_plan = null;
    target.ll_share = null;
    target.tvMeetingRoomName = null;
    target.ivMeetingRoomChange = null;
    target.llMeetingRoomChange = null;
    target.tvAccountType = null;
    target.tvAccountCapacity = null;
    target.rlTitle = null;

    // These fields are always assigned in the constructor, so on the first unbind call none of
    // them is null.
    initiateClickView.setOnClickListener(null);
    initiateClickView = null;
    joinClickView.setOnClickListener(null);
    joinClickView = null;
    planClickView.setOnClickListener(null);
    planClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    meetingRoomChangeClickView.setOnClickListener(null);
    meetingRoomChangeClickView = null;
  }
}
