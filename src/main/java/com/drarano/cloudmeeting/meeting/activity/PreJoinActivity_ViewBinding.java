/*
 * Connects PreJoinActivity's fields to views in its inflated layout and sends clicks on the join
 * button and the root layout to onViewClicked. The constructor looks up each required view by id
 * and casts it to the field's type. It keeps the two clickable views so that unbind can detach
 * their listeners. unbind nulls every field and both listeners and can succeed only once.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;
import com.drarano.cloudmeeting.meeting.view.autolistview.MeetingIDAutoCompleteTextView;

public class PreJoinActivity_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind; a null value marks the binding as already released.
     */
    private PreJoinActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View llRootView;
    private View btJoinMeetingView;

    @UiThread
    public PreJoinActivity_ViewBinding(final PreJoinActivity target, View source) {
        this.target = target;

        View view;
        target.headerView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headerView'", HeaderView.class);
        target.edtConfNumber = Utils.findRequiredViewAsType(source, R.id.edtConfNumber, "field 'edtConfNumber'", MeetingIDAutoCompleteTextView.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        // Fetched untyped so the same view can be cast into the field and also given a listener.
        // The description text appears in the error if the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.bt_join_meeting, "field 'bt_join_meeting' and method 'onViewClicked'");
        target.bt_join_meeting = Utils.castView(view, R.id.bt_join_meeting, "field 'bt_join_meeting'", Button.class);
        btJoinMeetingView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before they reach onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.item_optionAudioOn = Utils.findRequiredViewAsType(source, R.id.item_optionAudioOn, "field 'item_optionAudioOn'", ItemView.class);
        target.item_optionVideoOn = Utils.findRequiredViewAsType(source, R.id.item_optionVideoOn, "field 'item_optionVideoOn'", ItemView.class);
        view = Utils.findRequiredView(source, R.id.ll_root, "field 'll_root' and method 'onViewClicked'");
        target.ll_root = Utils.castView(view, R.id.ll_root, "field 'll_root'", LinearLayout.class);
        llRootView = view;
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
        PreJoinActivity target = this.target;
        // A second call throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.edtConfNumber = null;
        target.et_name = null;
        target.bt_join_meeting = null;
        target.item_optionAudioOn = null;
        target.item_optionVideoOn = null;
        target.ll_root = null;

        // Removing the listeners leaves the views with no reference back to the activity.
        btJoinMeetingView.setOnClickListener(null);
        btJoinMeetingView = null;
        llRootView.setOnClickListener(null);
        llRootView = null;
    }
}
