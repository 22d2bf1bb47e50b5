/*
 * Binds IntroductionFragment's two ImageViews from the inflated layout and clears them again in
 * unbind; neither view gets a click listener. Each lookup throws if its id is missing or is not an
 * ImageView. unbind nulls target on its first call, so any second call throws.
 */
package com.drarano.cloudmeeting.meeting.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class IntroductionFragment_ViewBinding implements Unbinder {
  private IntroductionFragment target;

  @UiThread
  public IntroductionFragment_ViewBinding(IntroductionFragment target, View source) {
    this.target = target;

    target.iv_dec = Utils.findRequiredViewAsType(source, R.id.iv_dec, "field 'iv_dec'", ImageView.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_dec = null;
    target.iv_pic = null;
  }
}
