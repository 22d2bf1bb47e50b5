/*
 * Connects PwdChangedDialog's confirm button and message view to views found by id under a root
 * view, and nulls them on unbind. The target reference is cleared first, so a repeated unbind
 * throws instead of passing unnoticed.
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

public class PwdChangedDialog_ViewBinding implements Unbinder {
    private PwdChangedDialog target;

    @UiThread
    public PwdChangedDialog_ViewBinding(PwdChangedDialog target, View source) {
        this.target = target;

        // Throws if the id is missing or the view has another type.
        target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
        target.tv_expired = Utils.findRequiredViewAsType(source, R.id.tv_expired, "field 'tv_expired'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PwdChangedDialog target = this.target;
        // A second unbind finds the target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bt_confirm = null;
        target.tv_expired = null;
    }
}
