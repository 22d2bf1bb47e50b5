/*
 * Binds the four view fields of a CopyLoginInfoDialog from a source view and nulls them again on
 * unbind. Unbind may run only once, since the cleared target makes a second call throw.
 */
package com.drarano.cloudmeeting.meeting.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class CopyLoginInfoDialog_ViewBinding implements Unbinder {
  private CopyLoginInfoDialog target;

  @UiThread
  public CopyLoginInfoDialog_ViewBinding(CopyLoginInfoDialog target, View source) {
    this.target = target;

    // Required lookups: a missing id or a view of another class raises IllegalStateException, with
    // the quoted field name in the message.
    target.tv_userName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'tv_userName'", TextView.class);
    target.tv_pwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tv_pwd'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.iv_ads_close = Utils.findRequiredViewAsType(source, R.id.iv_ads_close, "field 'iv_ads_close'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CopyLoginInfoDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeat unbind fail fast.
    this.target = null;

    target.tv_userName = null;
    target.tv_pwd = null;
    target.tv_copy = null;
    target.iv_ads_close = null;
  }
}
