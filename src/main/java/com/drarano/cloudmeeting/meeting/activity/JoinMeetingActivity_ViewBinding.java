/*
 * Connects the JoinMeetingActivity views to its fields and routes clicks on the back text, the
 * join button and the root layout to onViewClicked. It keeps its own references to those three
 * clickable views so that unbind can still detach their listeners after it has cleared the
 * activity's fields. unbind may run only once, because the second call finds target null and
 * throws.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.ItemView;
import com.drarano.cloudmeeting.meeting.view.autolistview.CustomAutoCompleteView;

public class JoinMeetingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private JoinMeetingActivity target;

  /**
   * Kept separately from the activity field so unbind can remove the listener after that field is
   * nulled.
   */
  private View viewTvBack;

  private View viewBtJoin;

  private View viewLlRoot;

  @UiThread
  public JoinMeetingActivity_ViewBinding(final JoinMeetingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string is
    // used in that error message.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClicked'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    viewTvBack = view;
    // The debouncing listener collapses rapid repeated taps into one call to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handlers are looked up and cast in one step.
    target.et_meeting_id = Utils.findRequiredViewAsType(source, R.id.et_meeting_id, "field 'et_meeting_id'", CustomAutoCompleteView.class);
    target.et_account_name = Utils.findRequiredViewAsType(source, R.id.et_account_name, "field 'et_account_name'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_join, "field 'bt_join' and method 'onViewClicked'");
    target.bt_join = Utils.castView(view, R.id.bt_join, "field 'bt_join'", Button.class);
    viewBtJoin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.progressPanel, "field 'll_progress'", LinearLayout.class);
    target.item_optionAudioOn = Utils.findRequiredViewAsType(source, R.id.item_optionAudioOn, "field 'item_optionAudioOn'", ItemView.class);
    target.item_optionVideoOn = Utils.findRequiredViewAsType(source, R.id.item_optionVideoOn, "field 'item_optionVideoOn'", ItemView.class);
    view = Utils.findRequiredView(source, R.id.ll_root, "field 'll_root' and method 'onViewClicked'");
    target.ll_root = Utils.castView(view, R.id.ll_root, "field 'll_root'", LinearLayout.class);
    viewLlRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinMeetingActivity target = this.target;
    // Guards against a second unbind, since the fields and views below would already be cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.et_meeting_id = null;
    target.et_account_name = null;
    target.bt_join = null;
    target.ll_progress = null;
    target.item_optionAudioOn = null;
    target.item_optionVideoOn = null;
    target.ll_root = null;

    // Detaching the listeners stops these views from calling back into the destroyed activity.
    viewTvBack.setOnClickListener(null);
    viewTvBack = null;
    viewBtJoin.setOnClickListener(null);
    viewBtJoin = null;
    viewLlRoot.setOnClickListener(null);
    viewLlRoot = null;
  }
}
