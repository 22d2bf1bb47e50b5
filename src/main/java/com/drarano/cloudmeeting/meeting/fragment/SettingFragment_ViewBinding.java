/*
 * Wires SettingFragment's layout to its fields. The constructor looks up each view by ID under
 * source and stores it in the matching fragment field. For the nine clickable rows it also
 * attaches a DebouncingOnClickListener that forwards to SettingFragment.onClick, and keeps its own
 * reference to each of those views so unbind can detach the listeners. unbind clears every field
 * the constructor set, and because it nulls target first, a second unbind throws.
 */
package com.drarano.cloudmeeting.meeting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.ItemView;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private SettingFragment target;

  /**
   * Each of these view fields holds a clickable view only so unbind can remove its listener; the
   * fragment's own fields are nulled separately.
   */
  private View viewItemMeeting;

  private View viewItemMeetingRoomName;

  private View viewItemSetting;

  private View viewItemAbout;

  private View viewItemUseManual;

  private View viewItemCallUs;

  private View viewLlAccount;

  private View viewItemPmi;

  private View viewItemGroupManager;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the ID is absent under source, and
    // castView throws if the view is not an ItemView, so a layout mismatch fails here at bind
    // time.
    view = Utils.findRequiredView(source, R.id.item_meeting, "field 'item_meeting' and method 'onClick'");
    target.item_meeting = Utils.castView(view, R.id.item_meeting, "field 'item_meeting'", ItemView.class);
    viewItemMeeting = view;
    // The debouncing listener drops a click that arrives before the previous one has been
    // dispatched. The flag it checks is shared by all such listeners, so rapid taps on two
    // different rows open only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_setting, "field 'item_setting' and method 'onClick'");
    target.item_setting = Utils.castView(view, R.id.item_setting, "field 'item_setting'", ItemView.class);
    viewItemSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_about, "field 'item_about' and method 'onClick'");
    target.item_about = Utils.castView(view, R.id.item_about, "field 'item_about'", ItemView.class);
    viewItemAbout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_useManual, "field 'item_useManual' and method 'onClick'");
    target.item_useManual = Utils.castView(view, R.id.item_useManual, "field 'item_useManual'", ItemView.class);
    viewItemUseManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pmi, "field 'item_pmi' and method 'onClick'");
    target.item_pmi = Utils.castView(view, R.id.item_pmi, "field 'item_pmi'", ItemView.class);
    viewItemPmi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only views use findRequiredViewAsType, which finds and casts in one step and keeps
    // no extra reference because they get no listener.
    target.tv_large_capacity = Utils.findRequiredViewAsType(source, R.id.tv_large_capacity, "field 'tv_large_capacity'", TextView.class);
    target.tv_use_time = Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'tv_use_time'", TextView.class);
    target.tv_account_name = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'tv_account_name'", TextView.class);
    target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    // v_divider is bound as a plain View, so no cast is made.
    target.v_divider = Utils.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
    view = Utils.findRequiredView(source, R.id.ll_account, "field 'llAccount' and method 'onClick'");
    target.llAccount = Utils.castView(view, R.id.ll_account, "field 'llAccount'", RelativeLayout.class);
    viewLlAccount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The group-manager row is bound and clickable whatever its visibility; SettingFragment only
    // toggles whether it is shown.
    view = Utils.findRequiredView(source, R.id.item_group_manager, "field 'itemGroupManager' and method 'onClick'");
    target.itemGroupManager = Utils.castView(view, R.id.item_group_manager, "field 'itemGroupManager'", ItemView.class);
    viewItemGroupManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCertState = Utils.findRequiredViewAsType(source, R.id.tv_cert_state, "field 'tvCertState'", TextView.class);
    target.tvDialInStatus = Utils.findRequiredViewAsType(source, R.id.tv_dial_in_status, "field 'tvDialInStatus'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_meeting_room_name, "field 'itemMeetingRoomName' and method 'onClick'");
    target.itemMeetingRoomName = Utils.castView(view, R.id.item_meeting_room_name, "field 'itemMeetingRoomName'", ItemView.class);
    viewItemMeetingRoomName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvAccountNum = Utils.findRequiredViewAsType(source, R.id.tv_account_num, "field 'tvAccountNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_call_us, "field 'itemCallUs' and method 'onClick'");
    target.itemCallUs = Utils.castView(view, R.id.item_call_us, "field 'itemCallUs'", ItemView.class);
    viewItemCallUs = view;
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
    SettingFragment target = this.target;
    // Checking and clearing target first makes unbind one-shot: a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_meeting = null;
    target.item_setting = null;
    target.item_about = null;
    target.item_useManual = null;
    target.item_pmi = null;
    target.tv_large_capacity = null;
    target.tv_use_time = null;
    target.tv_account_name = null;
    target.iv_head = null;
    target.v_divider = null;
    target.llAccount = null;
    target.itemGroupManager = null;
    target.tvTitle = null;
    target.tvCertState = null;
    target.tvDialInStatus = null;
    target.tvRight = null;
    target.itemMeetingRoomName = null;
    target.tvAccountNum = null;
    target.itemCallUs = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the fragment reachable.
    viewItemMeeting.setOnClickListener(null);
    viewItemMeeting = null;
    viewItemSetting.setOnClickListener(null);
    viewItemSetting = null;
    viewItemAbout.setOnClickListener(null);
    viewItemAbout = null;
    viewItemUseManual.setOnClickListener(null);
    viewItemUseManual = null;
    viewItemPmi.setOnClickListener(null);
    viewItemPmi = null;
    viewLlAccount.setOnClickListener(null);
    viewLlAccount = null;
    viewItemGroupManager.setOnClickListener(null);
    viewItemGroupManager = null;
    viewItemMeetingRoomName.setOnClickListener(null);
    viewItemMeetingRoomName = null;
    viewItemCallUs.setOnClickListener(null);
    viewItemCallUs = null;
  }
}
