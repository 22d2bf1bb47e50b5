/*
 * Connects MeetingAccountListActivity's view fields to views found under a root view, and routes
 * taps on the add-room image to the activity's onViewClicked. The constructor looks up each view
 * by id and assigns it to the activity. unbind later nulls those fields and detaches the listener.
 * It must run once after binding; a second call throws.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;

public class MeetingAccountListActivity_ViewBinding implements Unbinder {
  private MeetingAccountListActivity target;

  /**
   * Kept so unbind can still reach the image and remove its listener after the activity's
   * ivAddRoom field has been nulled.
   */
  private View ivAddRoomView;

  @UiThread
  public MeetingAccountListActivity_ViewBinding(MeetingAccountListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_add_room, "field 'ivAddRoom' and method 'onViewClicked'");
    target.ivAddRoom = Utils.castView(view, R.id.iv_add_room, "field 'ivAddRoom'", ImageView.class);
    ivAddRoomView = view;
    // The debouncing listener drops taps that arrive in quick succession, so a fast double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.rvRoomlist = Utils.findRequiredViewAsType(source, R.id.rv_roomlist, "field 'rvRoomlist'", RecyclerView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeetingAccountListActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddRoom = null;
    target.rlHead = null;
    target.rvRoomlist = null;
    target.headView = null;

    ivAddRoomView.setOnClickListener(null);
    ivAddRoomView = null;
  }
}
