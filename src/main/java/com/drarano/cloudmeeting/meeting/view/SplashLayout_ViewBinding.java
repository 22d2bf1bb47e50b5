/*
 * Assigns the ViewPager and the indicator LinearLayout of a SplashLayout from source. Both views
 * are required, so a missing id or a wrong type throws during binding. unbind nulls both fields.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class SplashLayout_ViewBinding implements Unbinder {
  private SplashLayout target;

  @UiThread
  public SplashLayout_ViewBinding(SplashLayout target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashLayout target = this.target;
    // A second unbind throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.linearLayout = null;
  }
}
