/*
 * Connects ProtocolDialog's confirm button, cancel button and protocol text view to views found by
 * id under a root view, and clears those fields on unbind. unbind drops its target reference
 * first, so a repeated call is caught.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class ProtocolDialog_ViewBinding implements Unbinder {
    private ProtocolDialog target;

    @UiThread
    public ProtocolDialog_ViewBinding(ProtocolDialog target, View source) {
        this.target = target;

        // Lookups throw if an id is missing or the view is not of the field's type, so the layout
        // must contain all three views.
        target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
        target.bt_cancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'bt_cancel'", Button.class);
        target.tv_protocol = Utils.findRequiredViewAsType(source, R.id.tv_protocol, "field 'tv_protocol'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProtocolDialog target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_confirm = null;
        target.bt_cancel = null;
        target.tv_protocol = null;
    }
}
