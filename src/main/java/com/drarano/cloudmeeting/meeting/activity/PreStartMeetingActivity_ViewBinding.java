/*
 * Binds PreStartMeetingActivity's header, both switch items and the start button from its layout,
 * and sends start-button clicks to onViewClicked. The button view is kept so unbind can detach its
 * listener after nulling every field. A second unbind throws.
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

public class PreStartMeetingActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; the check on it rejects a repeated unbind.
     */
    private PreStartMeetingActivity target;

    private View btStartMeetingView;

    @UiThread
    public PreStartMeetingActivity_ViewBinding(final PreStartMeetingActivity target, View source) {
        this.target = target;

        View view;
        target.headerView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headerView'", HeaderView.class);
        target.item_videoOn = Utils.findRequiredViewAsType(source, R.id.item_videoOn, "field 'item_videoOn'", ItemView.class);
        target.item_optionUsePMI = Utils.findRequiredViewAsType(source, R.id.item_optionUsePMI, "field 'item_optionUsePMI'", ItemView.class);
        // Fetched untyped so the same view serves both as the cast field and as the click target.
        view = Utils.findRequiredView(source, R.id.bt_start_meeting, "field 'bt_start_meeting' and method 'onViewClicked'");
        target.bt_start_meeting = Utils.castView(view, R.id.bt_start_meeting, "field 'bt_start_meeting'", Button.class);
        btStartMeetingView = view;
        // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PreStartMeetingActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.item_videoOn = null;
        target.item_optionUsePMI = null;
        target.bt_start_meeting = null;

        // Detaching the listener leaves the button with no reference back to the activity.
        btStartMeetingView.setOnClickListener(null);
        btStartMeetingView = null;
    }
}
