/*
 * Finds each of ItemView's bound child views by id in a source view, casts it to the field's type
 * and stores it on the target, and unbind reverses this. A lookup throws when a required id is
 * absent or its view has a different type, so a layout change that drops one of these ids fails
 * while binding.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class ItemView_ViewBinding implements Unbinder {
  private ItemView target;


  @UiThread
  public ItemView_ViewBinding(ItemView target, View source) {
    // The target is kept only so that unbind can clear the same instance.
    this.target = target;

      target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
      target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_right = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tv_right'", TextView.class);
    // The dividers are stored as plain Views, so these lookups need no type cast.
    target.v_bottom_divider = Utils.findRequiredView(source, R.id.v_bottom_divider, "field 'v_bottom_divider'");
    target.v_bottom_divider_toend = Utils.findRequiredView(source, R.id.v_bottom_divider_toend, "field 'v_bottom_divider_toend'");
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'mIvIcon'", ImageView.class);
    target.rightIcon = Utils.findRequiredViewAsType(source, R.id.iv_right_icon, "field 'rightIcon'", ImageView.class);
    target.item_switch = Utils.findRequiredViewAsType(source, R.id.item_switch, "field 'item_switch'", Switch.class);
    target.item_check_box = Utils.findRequiredViewAsType(source, R.id.item_check_box, "field 'item_check_box'", CheckBox.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemView target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

      // After this, ItemView's setters would hit null fields, so unbind only once the view is no
      // longer used.
      target.rl_item = null;
    target.tv_title = null;
    target.tv_right = null;
    target.v_bottom_divider = null;
    target.v_bottom_divider_toend = null;
    target.mIvIcon = null;
    target.rightIcon = null;
    target.item_switch = null;
      target.item_check_box = null;
      target.tv_sub_title = null;
  }
}
