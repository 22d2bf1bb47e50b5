/*
 * ButterKnife binding for IntroductionActivity. The constructor fills splashLayout and btnEnter
 * from the source view and routes enter-button clicks to onViewClicked, and unbind reverses all of
 * it. The button view is kept in viewBtnEnter so unbind can detach its listener.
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
import com.drarano.cloudmeeting.meeting.view.SplashLayout;

public class IntroductionActivity_ViewBinding implements Unbinder {
  private IntroductionActivity target;

  private View viewBtnEnter;

  @UiThread
  public IntroductionActivity_ViewBinding(final IntroductionActivity target, View source) {
    this.target = target;

    View view;
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splashLayout, "field 'splashLayout'", SplashLayout.class);
    // One lookup serves both the field and the click binding, hence the combined description used
    // if the view is missing.
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    viewBtnEnter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroductionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.splashLayout = null;
    target.btnEnter = null;

    // Removing the listener drops the anonymous listener's reference to the old activity; a second
    // unbind throws before reaching this point.
    viewBtnEnter.setOnClickListener(null);
    viewBtnEnter = null;
  }
}
