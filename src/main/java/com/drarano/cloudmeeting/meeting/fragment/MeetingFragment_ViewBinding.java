/*
 * Connects MeetingFragment's annotated fields and click handler to the inflated layout. The
 * constructor looks up each required view by id and casts it into the matching field. For the four
 * clickable views it also keeps the view and installs a debounced listener that forwards to
 * onViewClicked. unbind reverses this: it nulls the fields, detaches and drops the listeners, and
 * may run only once per binding.
 */
package com.drarano.cloudmeeting.meeting.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MeetingFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null afterwards marks the binding as released.
     */
    private MeetingFragment target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View viewInvite;
    private View viewStart;
    private View viewEditor;
    private View viewRefresh;

    @UiThread
    public MeetingFragment_ViewBinding(final MeetingFragment target, View source) {
        this.target = target;

        View view;
        // Throws if source lacks the id or the view has another type, so the layout must keep
        // these ids and types.
        target.srl_list = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srl_list'", SmartRefreshLayout.class);
        target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
        target.tv_meeting_number = Utils.findRequiredViewAsType(source, R.id.tv_meeting_number, "field 'tv_meeting_number'", TextView.class);
        // Each clickable view is fetched once as View, cast into its field, then reused for the
        // listener; the description names both the field and method for error messages.
        view = Utils.findRequiredView(source, R.id.ll_start, "field 'll_start' and method 'onViewClicked'");
        target.ll_start = Utils.castView(view, R.id.ll_start, "field 'll_start'", LinearLayout.class);
        this.viewStart = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, before
        // target.onViewClicked sees it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_invite, "field 'll_invite' and method 'onViewClicked'");
        target.ll_invite = Utils.castView(view, R.id.ll_invite, "field 'll_invite'", LinearLayout.class);
        this.viewInvite = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_editor, "field 'll_editor' and method 'onViewClicked'");
        target.ll_editor = Utils.castView(view, R.id.ll_editor, "field 'll_editor'", LinearLayout.class);
        this.viewEditor = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_meetings_refresh, "field 'iv_meetings_refresh' and method 'onViewClicked'");
        target.iv_meetings_refresh = Utils.castView(view, R.id.iv_meetings_refresh, "field 'iv_meetings_refresh'", ImageView.class);
        this.viewRefresh = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // Has no click handler, so it is bound only as a field.
        target.ll_no_data = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'll_no_data'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeetingFragment target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.srl_list = null;
        target.rv_list = null;
        target.tv_meeting_number = null;
        target.ll_start = null;
        target.ll_invite = null;
        target.ll_editor = null;
        target.iv_meetings_refresh = null;
        target.ll_no_data = null;

        // Listeners are removed from the kept views, which still exist after the fragment's fields
        // are nulled.
        this.viewStart.setOnClickListener(null);
        this.viewStart = null;
        this.viewInvite.setOnClickListener(null);
        this.viewInvite = null;
        this.viewEditor.setOnClickListener(null);
        this.viewEditor = null;
        this.viewRefresh.setOnClickListener(null);
        this.viewRefresh = null;
    }
}
