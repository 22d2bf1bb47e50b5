/*
 * Fills WebActivity's three @BindView fields from the inflated view tree and clears them again on
 * unbind. A missing ID or a wrong view type makes the lookup throw instead of leaving a field
 * null.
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

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity activity;

  @UiThread
  public WebActivity_ViewBinding(WebActivity activity, View source) {
    this.activity = activity;

    activity.headerView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headerView'", HeaderView.class);
    activity.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    activity.web = Utils.findRequiredViewAsType(source, R.id.web, "field 'web'", CustomWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.activity;
    // A second unbind call fails here, because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.headerView = null;
    target.loadingView = null;
    target.web = null;
  }
}
