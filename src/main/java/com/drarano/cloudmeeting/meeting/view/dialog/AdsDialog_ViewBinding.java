/*
 * Connects the AdsDialog close icon and web view fields to their views by id and clears them on
 * unbind.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.CustomWebView;

public class AdsDialog_ViewBinding implements Unbinder {
  private AdsDialog target;

  @UiThread
  public AdsDialog_ViewBinding(AdsDialog target, View source) {
    this.target = target;

    target.iv_ads_close = Utils.findRequiredViewAsType(source, R.id.iv_ads_close, "field 'iv_ads_close'", ImageView.class);
    // Throws if the layout lacks ads_webview or that view is not a CustomWebView.
    target.ads_webview = Utils.findRequiredViewAsType(source, R.id.ads_webview, "field 'ads_webview'", CustomWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdsDialog target = this.target;
    // The target is cleared first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_ads_close = null;
    target.ads_webview = null;
  }
}
