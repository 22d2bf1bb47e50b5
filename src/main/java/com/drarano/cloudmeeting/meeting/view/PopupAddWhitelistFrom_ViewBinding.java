/*
 * Binds the views of a PopupAddWhitelistFrom found under source into its fields, and sends clicks
 * on the two RelativeLayout rows to the target's onViewClicked. unbind undoes both the field
 * assignments and the click listeners, and it may be called only once.
 */
package com.drarano.cloudmeeting.meeting.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class PopupAddWhitelistFrom_ViewBinding implements Unbinder {
  private PopupAddWhitelistFrom target;

  /**
   * Kept so unbind can detach the click listener from this row; rlBooksView serves the same
   * purpose for the other row.
   */
  private View rlGroupView;

  private View rlBooksView;

  @UiThread
  public PopupAddWhitelistFrom_ViewBinding(final PopupAddWhitelistFrom target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has a different
    // type, so the layout must contain every bound id.
    target.popTriangle = Utils.findRequiredViewAsType(source, R.id.pop_triangle, "field 'popTriangle'", ImageView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_group, "field 'rlGroup' and method 'onViewClicked'");
    target.rlGroup = Utils.castView(view, R.id.rl_group, "field 'rlGroup'", RelativeLayout.class);
    rlGroupView = view;
    // The debouncing listener ignores clicks that come in rapid succession. Both rows call the
    // same onViewClicked, which can tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBooks = Utils.findRequiredViewAsType(source, R.id.tv_books, "field 'tvBooks'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_books, "field 'rlBooks' and method 'onViewClicked'");
    target.rlBooks = Utils.castView(view, R.id.rl_books, "field 'rlBooks'", RelativeLayout.class);
    rlBooksView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopupAddWhitelistFrom target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.popTriangle = null;
    target.tvGroup = null;
    target.rlGroup = null;
    target.tvBooks = null;
    target.rlBooks = null;

    // Clearing the listeners removes the anonymous classes' references to the target.
    rlGroupView.setOnClickListener(null);
    rlGroupView = null;
    rlBooksView.setOnClickListener(null);
    rlBooksView = null;
  }
}
