/*
 * Butter Knife binder for MeetingSettingActivity. The constructor looks up the header and the four
 * switch rows by id in the given root view and assigns them to the activity's fields. unbind
 * clears those fields again.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;

public class MeetingSettingActivity_ViewBinding implements Unbinder {
    private MeetingSettingActivity target;

    @UiThread
    public MeetingSettingActivity_ViewBinding(MeetingSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the expected class. The quoted field name is used in that error message.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headerView'", HeaderView.class);
        target.item_auto_connect_audio = Utils.findRequiredViewAsType(source, R.id.item_auto_connect_audio, "field 'item_auto_connect_audio'", ItemView.class);
        target.item_mute_my_mic = Utils.findRequiredViewAsType(source, R.id.item_mute_my_mic, "field 'item_mute_my_mic'", ItemView.class);
        target.item_turn_off_video = Utils.findRequiredViewAsType(source, R.id.item_turn_off_video, "field 'item_turn_off_video'", ItemView.class);
        target.item_no_drive_mode = Utils.findRequiredViewAsType(source, R.id.item_no_drive_mode, "field 'item_no_drive_mode'", ItemView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingSettingActivity target = this.target;
        // unbind may run only once per binding. A second call finds target already null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields are nulled, so the binding no longer holds
        // the activity.
        this.target = null;

        target.headerView = null;
        target.item_auto_connect_audio = null;
        target.item_mute_my_mic = null;
        target.item_turn_off_video = null;
        target.item_no_drive_mode = null;
    }
}
