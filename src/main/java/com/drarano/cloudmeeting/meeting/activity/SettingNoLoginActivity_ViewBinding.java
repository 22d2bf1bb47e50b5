/*
 * Binds the settings screen's header and four item rows to fields of a SettingNoLoginActivity, and
 * routes clicks on the four rows to its onClick through debounced listeners. The constructor looks
 * up each view in the given source and fails if a required one is absent. It keeps its own
 * reference to each clickable row so that unbind can later detach the listener. unbind clears the
 * activity fields and those references, and may run only once.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;

public class SettingNoLoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is what marks the binding as
   * already released.
   */
  private SettingNoLoginActivity target;

  /**
   * Kept apart from the activity field so that unbind can still remove the click listener after
   * the activity field has been nulled.
   */
  private View viewItemMeeting;

  private View viewItemVersion;

  private View viewItemAgreement;

  private View viewItemUseManual;

  @UiThread
  public SettingNoLoginActivity_ViewBinding(SettingNoLoginActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headerView'", HeaderView.class);
    View view;
    // The view is looked up once and reused for both the typed field and the listener, so the cast
    // and the click hookup refer to the same instance.
    view = Utils.findRequiredView(source, R.id.item_meeting, "field 'item_meeting' and method 'onClick'");
    target.item_meeting = Utils.castView(view, R.id.item_meeting, "field 'item_meeting'", ItemView.class);
    viewItemMeeting = view;
    // Each row forwards its click to the same activity handler, which tells the rows apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_version, "field 'item_version' and method 'onClick'");
    target.item_version = Utils.castView(view, R.id.item_version, "field 'item_version'", ItemView.class);
    viewItemVersion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_agreement, "field 'item_agreement' and method 'onClick'");
    target.item_agreement = Utils.castView(view, R.id.item_agreement, "field 'item_agreement'", ItemView.class);
    viewItemAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_useManual, "field 'item_useManual' and method 'onClick'");
    target.item_useManual = Utils.castView(view, R.id.item_useManual, "field 'item_useManual'", ItemView.class);
    viewItemUseManual = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingNoLoginActivity target = this.target;
    // A second unbind call lands here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.item_meeting = null;
    target.item_version = null;
    target.item_agreement = null;
    target.item_useManual = null;

    // Removing the listeners means the rows no longer hold a path back to the activity through the
    // anonymous listener.
    viewItemMeeting.setOnClickListener(null);
    viewItemMeeting = null;
    viewItemVersion.setOnClickListener(null);
    viewItemVersion = null;
    viewItemAgreement.setOnClickListener(null);
    viewItemAgreement = null;
    viewItemUseManual.setOnClickListener(null);
    viewItemUseManual = null;
  }
}
