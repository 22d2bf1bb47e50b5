/*
 * Assigns SettingActivity's container, switch and header view from source by id, and each lookup
 * fails if the view is missing or of the wrong type. No click listeners are attached. unbind
 * clears the three fields and may be called only once.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.settingContain = Utils.findRequiredViewAsType(source, R.id.settings_contain, "field 'settingContain'", LinearLayout.class);
    target.btn_custom_ui = Utils.findRequiredViewAsType(source, R.id.btn_custom_ui, "field 'btn_custom_ui'", Switch.class);
    target.headerView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headerView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // The cleared target marks the binding as used up, so a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.settingContain = null;
    target.btn_custom_ui = null;
    target.headerView = null;
  }
}
