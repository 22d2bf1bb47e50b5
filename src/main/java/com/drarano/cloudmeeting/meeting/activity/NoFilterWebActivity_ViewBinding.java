/*
 * Butter Knife binder for NoFilterWebActivity. The constructor assigns the header, loading view
 * and web view from the root view by id, and unbind nulls them again. The onReceivedTitle callback
 * checks for those nulls.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.CustomWebView;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.LoadingView;

public class NoFilterWebActivity_ViewBinding implements Unbinder {
    private NoFilterWebActivity target;

    @UiThread
    public NoFilterWebActivity_ViewBinding(NoFilterWebActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing from the layout or the view has a different
        // class. The quoted field name appears in that error.
        target.headerView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headerView'", HeaderView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
        target.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", CustomWebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NoFilterWebActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerView = null;
        target.loadingView = null;
        target.web = null;
    }
}
