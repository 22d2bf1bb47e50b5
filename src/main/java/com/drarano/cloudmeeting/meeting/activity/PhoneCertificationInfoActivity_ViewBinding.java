/*
 * Attaches the header, status text, change-number button and info row of the certification info
 * layout to PhoneCertificationInfoActivity, and sends button clicks to its no-argument
 * onViewClicked through a debouncing listener. unbind clears those fields and the listener and
 * throws if called a second time.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;

public class PhoneCertificationInfoActivity_ViewBinding implements Unbinder {
  private PhoneCertificationInfoActivity target;

  /**
   * Held only so unbind can remove the click listener from the button.
   */
  private View changeNumButtonView;

  @UiThread
  public PhoneCertificationInfoActivity_ViewBinding(PhoneCertificationInfoActivity target,
      View source) {
    this.target = target;

    // Each required lookup throws when its id is missing from the layout or the view has a
    // different type.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeaderView.class);
    target.tvCertPhoneInfo = Utils.findRequiredViewAsType(source, R.id.tv_cert_phone_info, "field 'tvCertPhoneInfo'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.bt_cert_changenum, "field 'btCertChangenum' and method 'onViewClicked'");
    target.btCertChangenum = Utils.castView(view, R.id.bt_cert_changenum, "field 'btCertChangenum'", Button.class);
    changeNumButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.llCertInfo = Utils.findRequiredViewAsType(source, R.id.ll_cert_info, "field 'llCertInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneCertificationInfoActivity target = this.target;
    // A null target means this binding was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.tvCertPhoneInfo = null;
    target.btCertChangenum = null;
    target.llCertInfo = null;

    changeNumButtonView.setOnClickListener(null);
    changeNumButtonView = null;
  }
}
