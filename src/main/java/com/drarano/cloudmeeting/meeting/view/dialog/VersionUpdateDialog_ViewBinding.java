/*
 * Connects VersionUpdateDialog's annotated fields to the views in its inflated layout and routes
 * clicks on the close icon and the confirm button to onViewClicked. ButterKnife.bind in BaseDialog
 * creates it with the dialog and its content view, and unbind reverses every assignment.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

/**
 * Provides unbinding from an {@link VersionUpdateDialog}.
 */
public class VersionUpdateDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind is detected.
     */
    private VersionUpdateDialog target;

    /**
     * Kept so that unbind can detach the click listeners from these two views.
     */
    private View ivCancelView;
    private View tvOkView;

    /**
     * Each lookup throws an exception naming the field when the id is missing from the layout or
     * the view has a different type, so the layout and the annotated fields must stay in step.
     */
    @UiThread
    public VersionUpdateDialog_ViewBinding(VersionUpdateDialog target, View source) {
        this.target = target;

        target.pbCircle = Utils.findRequiredViewAsType(source, R.id.pb_circle, "field 'pbCircle'", ProgressBar.class);
        target.tvTipWait = Utils.findRequiredViewAsType(source, R.id.tv_tip_wait, "field 'tvTipWait'", TextView.class);
        target.rlPreProgress = Utils.findRequiredViewAsType(source, R.id.rl_pre_progress, "field 'rlPreProgress'", RelativeLayout.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.progressview = Utils.findRequiredViewAsType(source, R.id.progressview, "field 'progressview'", TextView.class);
        target.rlDownloadingProgress = Utils.findRequiredViewAsType(source, R.id.rl_downloading_progress, "field 'rlDownloadingProgress'", RelativeLayout.class);
        target.flUpdating = Utils.findRequiredViewAsType(source, R.id.fl_updating, "field 'flUpdating'", FrameLayout.class);
        target.tv_update_version = Utils.findRequiredViewAsType(source, R.id.tv_update_version, "field 'tv_update_version'", TextView.class);
        // Looked up once and then cast, because the same view is both assigned to a field and
        // given a listener.
        View view = Utils.findRequiredView(source, R.id.iv_update_close, "field 'ivCancel' and method 'onViewClicked'");
        target.ivCancel = Utils.castView(view, R.id.iv_update_close, "field 'ivCancel'", ImageView.class);
        ivCancelView = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, which helps keep a fast double tap on confirm from starting two downloads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Same pattern for the confirm button; both listeners forward to one method, which
        // switches on the view id.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        tvOkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llChoose = Utils.findRequiredViewAsType(source, R.id.ll_choose, "field 'llChoose'", LinearLayout.class);
        target.svUpdateInfo = Utils.findRequiredViewAsType(source, R.id.sv_update_info, "field 'svUpdateInfo'", ScrollView.class);
        target.rlUpdateInfoRoot = Utils.findRequiredViewAsType(source, R.id.rl_update_info_root, "field 'rlUpdateInfoRoot'", RelativeLayout.class);
        target.ll_update_info = Utils.findRequiredViewAsType(source, R.id.ll_update_info, "field 'll_update_info'", LinearLayout.class);
    }

    /**
     * Must be called at most once; a second call throws IllegalStateException.
     */
    @Override
    @CallSuper
    public void unbind() {
        VersionUpdateDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the dialog no longer holds references to the views.
        target.pbCircle = null;
        target.tvTipWait = null;
        target.rlPreProgress = null;
        target.progressBar = null;
        target.tvTip = null;
        target.progressview = null;
        target.rlDownloadingProgress = null;
        target.flUpdating = null;
        target.tv_update_version = null;
        target.ivCancel = null;
        target.tvOk = null;
        target.llChoose = null;
        target.svUpdateInfo = null;
        target.rlUpdateInfoRoot = null;
        target.ll_update_info = null;

        // Removing the listeners drops their references to the dialog.
        ivCancelView.setOnClickListener(null);
        ivCancelView = null;
        tvOkView.setOnClickListener(null);
        tvOkView = null;
    }
}
