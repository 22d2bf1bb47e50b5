/*
 * Binds ScheduleMeetingActivity's scheduling form: the topic and password inputs, the date and
 * time items, the meeting option items, the whitelist area, the hint texts and the scroll
 * container are found in source and written into the activity's fields. Only the date, start time,
 * end time and whitelist content views get click listeners, all sent through ButterKnife's
 * debouncing listener to the activity's single onViewClicked, which must tell them apart by view
 * id. Every lookup is required, so the layout must contain all twenty views or construction fails.
 * unbind nulls the fields and detaches the four listeners, and can run only once.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;

public class ScheduleMeetingActivity_ViewBinding implements Unbinder {
  private ScheduleMeetingActivity target;

  /**
   * These four fields hold the clickable views themselves, not listener objects; unbind uses them
   * to clear the listeners.
   */
  private View itemDateClickListener;

  private View itemStartTimeClickListener;

  private View itemEndTimeClickListener;

  private View llWhitelistContentClickListener;

  @UiThread
  public ScheduleMeetingActivity_ViewBinding(final ScheduleMeetingActivity target, View source) {
    this.target = target;

    View view;
    target.head_view = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'head_view'", HeaderView.class);
    target.et_topic = Utils.findRequiredViewAsType(source, R.id.et_topic, "field 'et_topic'", EditText.class);
    // For clickable views the lookup is split into find, cast and store, because the same view is
    // both a field and a click source.
    view = Utils.findRequiredView(source, R.id.item_date, "field 'item_date' and method 'onViewClicked'");
    target.item_date = Utils.castView(view, R.id.item_date, "field 'item_date'", ItemView.class);
    itemDateClickListener = view;
    // The tapped view is passed through unchanged, so the shared handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_start_time, "field 'item_start_time' and method 'onViewClicked'");
    target.item_start_time = Utils.castView(view, R.id.item_start_time, "field 'item_start_time'", ItemView.class);
    itemStartTimeClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_end_time, "field 'item_end_time' and method 'onViewClicked'");
    target.item_end_time = Utils.castView(view, R.id.item_end_time, "field 'item_end_time'", ItemView.class);
    itemEndTimeClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the option items are bound as fields only; this binding attaches no listener to
    // them.
    target.item_optionUsePMI = Utils.findRequiredViewAsType(source, R.id.item_optionUsePMI, "field 'item_optionUsePMI'", ItemView.class);
    target.item_sign_in = Utils.findRequiredViewAsType(source, R.id.item_sign_in, "field 'item_sign_in'", ItemView.class);
    target.item_whitelist = Utils.findRequiredViewAsType(source, R.id.item_whitelist, "field 'item_whitelist'", ItemView.class);
    target.item_optionHostVideo = Utils.findRequiredViewAsType(source, R.id.item_optionHostVideo, "field 'item_optionHostVideo'", ItemView.class);
    target.item_optionAttendeeVideo = Utils.findRequiredViewAsType(source, R.id.item_optionAttendeeVideo, "field 'item_optionAttendeeVideo'", ItemView.class);
    target.item_optionEnableJBH = Utils.findRequiredViewAsType(source, R.id.item_optionEnableJBH, "field 'item_optionEnableJBH'", ItemView.class);
    target.et_meeting_pwd = Utils.findRequiredViewAsType(source, R.id.et_meeting_pwd, "field 'et_meeting_pwd'", EditText.class);
    target.rl_input_pwd = Utils.findRequiredViewAsType(source, R.id.rl_input_pwd, "field 'rl_input_pwd'", RelativeLayout.class);
    target.tvTimeZone = Utils.findRequiredViewAsType(source, R.id.tv_time_zone, "field 'tvTimeZone'", TextView.class);
    target.tvLargeCapacity = Utils.findRequiredViewAsType(source, R.id.tv_large_capacity, "field 'tvLargeCapacity'", TextView.class);
    // The whitelist content layout takes clicks even though it is a LinearLayout, and they are
    // routed like those of the three item views above.
    view = Utils.findRequiredView(source, R.id.ll_whitelist_content, "field 'llWhitelistContent' and method 'onViewClicked'");
    target.llWhitelistContent = Utils.castView(view, R.id.ll_whitelist_content, "field 'llWhitelistContent'", LinearLayout.class);
    llWhitelistContentClickListener = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_whitelist_hint = Utils.findRequiredViewAsType(source, R.id.tv_whitelist_hint, "field 'tv_whitelist_hint'", TextView.class);
    target.itemPassword = Utils.findRequiredViewAsType(source, R.id.item_password, "field 'itemPassword'", ItemView.class);
    target.sv_root = Utils.findRequiredViewAsType(source, R.id.sv_root, "field 'sv_root'", ScrollView.class);
    target.tvSignInHint = Utils.findRequiredViewAsType(source, R.id.tv_sign_in_hint, "field 'tvSignInHint'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScheduleMeetingActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled before the listeners are detached; both steps touch only views
    // captured at construction.
    target.head_view = null;
    target.et_topic = null;
    target.item_date = null;
    target.item_start_time = null;
    target.item_end_time = null;
    target.item_optionUsePMI = null;
    target.item_sign_in = null;
    target.item_whitelist = null;
    target.item_optionHostVideo = null;
    target.item_optionAttendeeVideo = null;
    target.item_optionEnableJBH = null;
    target.et_meeting_pwd = null;
    target.rl_input_pwd = null;
    target.tvTimeZone = null;
    target.tvLargeCapacity = null;
    target.llWhitelistContent = null;
    target.tv_whitelist_hint = null;
    target.itemPassword = null;
    target.sv_root = null;
    target.tvSignInHint = null;

    // Clearing each listener releases the anonymous listener's hold on target, and then the stored
    // view reference is dropped as well.
    itemDateClickListener.setOnClickListener(null);
    itemDateClickListener = null;
    itemStartTimeClickListener.setOnClickListener(null);
    itemStartTimeClickListener = null;
    itemEndTimeClickListener.setOnClickListener(null);
    itemEndTimeClickListener = null;
    llWhitelistContentClickListener.setOnClickListener(null);
    llWhitelistContentClickListener = null;
  }
}
