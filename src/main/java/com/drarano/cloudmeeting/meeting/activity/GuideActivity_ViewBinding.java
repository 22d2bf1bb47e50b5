/*
 * Binds GuideActivity's views and click handling. The constructor finds each required view in the
 * source, casts it into the activity's field and, for the three buttons, installs a debouncing
 * listener that forwards to onViewClicked. The three clickable views are kept so unbind can detach
 * their listeners. unbind also nulls the activity's fields and may run only once.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.SplashLayout;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  /**
   * Kept only so unbind can remove the click listener; loginView and settingView serve the same
   * purpose.
   */
  private View joinMeetingView;

  private View loginView;

  private View settingView;

  @UiThread
  public GuideActivity_ViewBinding(final GuideActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. Its message names both the
    // field and the method that need the view.
    view = Utils.findRequiredView(source, R.id.bt_join_meeting, "field 'bt_join_meeting' and method 'onViewClicked'");
    target.bt_join_meeting = Utils.castView(view, R.id.bt_join_meeting, "field 'bt_join_meeting'", Button.class);
    joinMeetingView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "field 'bt_login' and method 'onViewClicked'");
    target.bt_login = Utils.castView(view, R.id.bt_login, "field 'bt_login'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'iv_setting' and method 'onViewClicked'");
    target.iv_setting = Utils.castView(view, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.splashLayout = Utils.findRequiredViewAsType(source, R.id.splashLayout, "field 'splashLayout'", SplashLayout.class);
    target.tv_register = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tv_register'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bt_join_meeting = null;
    target.bt_login = null;
    target.iv_setting = null;
    target.splashLayout = null;
    target.tv_register = null;

    joinMeetingView.setOnClickListener(null);
    joinMeetingView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    settingView.setOnClickListener(null);
    settingView = null;
  }
}
