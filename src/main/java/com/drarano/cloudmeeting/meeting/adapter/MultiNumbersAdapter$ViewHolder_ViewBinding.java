/*
 * Fills the three view fields of a MultiNumbersAdapter ViewHolder from its row view and clears
 * them on unbind. The lookups are required ones, so a missing id or wrong view type fails in the
 * constructor. A second unbind throws IllegalStateException because the target is already null.
 */
package com.drarano.cloudmeeting.meeting.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class MultiNumbersAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MultiNumbersAdapter.ViewHolder target;

  @UiThread
  public MultiNumbersAdapter$ViewHolder_ViewBinding(MultiNumbersAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivItemMulti = Utils.findRequiredViewAsType(source, R.id.iv_item_multi, "field 'ivItemMulti'", ImageView.class);
    target.tvItemMulti = Utils.findRequiredViewAsType(source, R.id.tv_item_multi, "field 'tvItemMulti'", TextView.class);
    target.itemDivider = Utils.findRequiredView(source, R.id.item_phone_divider, "field 'itemDivider'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiNumbersAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail fast.
    this.target = null;

    target.ivItemMulti = null;
    target.tvItemMulti = null;
    target.itemDivider = null;
  }
}
