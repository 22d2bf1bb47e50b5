/*
 * Assigns WaitingDialog's four annotated view fields from its content view when BaseDialog calls
 * ButterKnife.bind, and clears them in unbind. No click listeners are attached here, because
 * WaitingDialog sets its close listener itself.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

/**
 * Provides unbinding from an {@link WaitingDialog}.
 */
public class WaitingDialog_ViewBinding implements Unbinder {
    private WaitingDialog target;

    /**
     * Each lookup throws, naming the field, if the id is missing from dialog_waiting or the view
     * has a different type.
     */
    @UiThread
    public WaitingDialog_ViewBinding(WaitingDialog target, View source) {
        this.target = target;

        target.iv_ads_close = Utils.findRequiredViewAsType(source, R.id.iv_ads_close, "field 'iv_ads_close'", ImageView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_meeting_id = Utils.findRequiredViewAsType(source, R.id.tv_meeting_id, "field 'tv_meeting_id'", TextView.class);
        target.tv_meeting_time = Utils.findRequiredViewAsType(source, R.id.tv_meeting_time, "field 'tv_meeting_time'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WaitingDialog target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_ads_close = null;
        target.tv_title = null;
        target.tv_meeting_id = null;
        target.tv_meeting_time = null;
    }
}
