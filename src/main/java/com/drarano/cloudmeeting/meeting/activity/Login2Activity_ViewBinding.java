/*
 * Connects the indicator and pager views of Login2Activity to its fields, and unbind clears them,
 * throwing if called a second time.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.NoAnimateViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class Login2Activity_ViewBinding implements Unbinder {
  private Login2Activity target;

  @UiThread
  public Login2Activity_ViewBinding(Login2Activity target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id, naming the field in the message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoAnimateViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login2Activity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
  }
}
