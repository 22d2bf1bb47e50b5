/*
 * Connects PersonalMeetingInfoActivity's view fields to the views in its layout and clears them
 * again. The constructor assigns each field from the source view by id, and unbind sets every
 * field and the stored target to null, so each binding can be unbound only once.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;

public class PersonalMeetingInfoActivity_ViewBinding implements Unbinder {
  private PersonalMeetingInfoActivity target;

  @UiThread
  public PersonalMeetingInfoActivity_ViewBinding(PersonalMeetingInfoActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headerView'", HeaderView.class);
    target.item_pmi = Utils.findRequiredViewAsType(source, R.id.item_pmi, "field 'item_pmi'", ItemView.class);
    target.item_optionEnableJBH = Utils.findRequiredViewAsType(source, R.id.item_optionEnableJBH, "field 'item_optionEnableJBH'", ItemView.class);
    target.et_meeting_pwd = Utils.findRequiredViewAsType(source, R.id.et_meeting_pwd, "field 'et_meeting_pwd'", EditText.class);
    target.item_optionHostVideo = Utils.findRequiredViewAsType(source, R.id.item_optionHostVideo, "field 'item_optionHostVideo'", ItemView.class);
    target.item_optionAttendeeVideo = Utils.findRequiredViewAsType(source, R.id.item_optionAttendeeVideo, "field 'item_optionAttendeeVideo'", ItemView.class);
    target.itemSignIn = Utils.findRequiredViewAsType(source, R.id.item_sign_in, "field 'itemSignIn'", ItemView.class);
    target.itemWhitelist = Utils.findRequiredViewAsType(source, R.id.item_whitelist, "field 'itemWhitelist'", ItemView.class);
    target.tvWhitelistHint = Utils.findRequiredViewAsType(source, R.id.tv_whitelist_hint, "field 'tvWhitelistHint'", TextView.class);
    target.llWhitelistContent = Utils.findRequiredViewAsType(source, R.id.ll_whitelist_content, "field 'llWhitelistContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalMeetingInfoActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the references means the activity no longer holds its views after unbinding; any
    // later use of these fields sees null.
    target.headerView = null;
    target.item_pmi = null;
    target.item_optionEnableJBH = null;
    target.et_meeting_pwd = null;
    target.item_optionHostVideo = null;
    target.item_optionAttendeeVideo = null;
    target.itemSignIn = null;
    target.itemWhitelist = null;
    target.tvWhitelistHint = null;
    target.llWhitelistContent = null;
  }
}
