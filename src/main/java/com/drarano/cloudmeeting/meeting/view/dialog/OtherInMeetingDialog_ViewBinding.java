/*
 * Connects the five widget fields of OtherInMeetingDialog to views found by id under a given root
 * view, and later clears them. The constructor looks up each id and casts the view to the field's
 * type. unbind drops its target reference before nulling the fields, so a second call is detected
 * and rejected.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class OtherInMeetingDialog_ViewBinding implements Unbinder {
    private OtherInMeetingDialog target;

    @UiThread
    public OtherInMeetingDialog_ViewBinding(OtherInMeetingDialog target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws when the id is missing from the source view
        // or the view is of another type, and it names the field in the message.
        target.bt_start = Utils.findRequiredViewAsType(source, R.id.bt_start, "field 'bt_start'", Button.class);
        target.bt_cancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'bt_cancel'", ImageView.class);
        target.bt_join = Utils.findRequiredViewAsType(source, R.id.bt_join, "field 'bt_join'", Button.class);
        target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
        target.tv_tip_title = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tv_tip_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OtherInMeetingDialog target = this.target;
        // A null target means unbind has already run; calling it again throws rather than silently
        // doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_start = null;
        target.bt_cancel = null;
        target.bt_join = null;
        target.tv_tip = null;
        target.tv_tip_title = null;
    }
}
