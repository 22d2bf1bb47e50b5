/*
 * Connects RechargeActivity's annotated fields and its click handler to views found under the
 * given root, and undoes that on unbind. Each required lookup throws with the field name in its
 * message when the id is missing or the view has the wrong type. The five clickable views get a
 * DebouncingOnClickListener that forwards to onViewClicked, and they are also kept in fields so
 * that unbind can detach those listeners.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemChargeTimeView;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which also serves as the guard against a second unbind.
   */
  private RechargeActivity target;

  /**
   * This field and the four that follow exist only so that unbind can remove the click listeners.
   */
  private View ictvOneView;

  private View ictvTwoView;

  private View ictvThreeView;

  private View btnRechargeView;

  private View tvAgreementView;

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeaderView.class);
    target.rb10 = Utils.findRequiredViewAsType(source, R.id.rb_10, "field 'rb10'", RadioButton.class);
    target.rb25 = Utils.findRequiredViewAsType(source, R.id.rb_25, "field 'rb25'", RadioButton.class);
    target.rb50 = Utils.findRequiredViewAsType(source, R.id.rb_50, "field 'rb50'", RadioButton.class);
    target.rb100 = Utils.findRequiredViewAsType(source, R.id.rb_100, "field 'rb100'", RadioButton.class);
    target.rgFang = Utils.findRequiredViewAsType(source, R.id.rg_fang, "field 'rgFang'", RadioGroup.class);
    // Reused for each view that needs both a typed field and a click listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ictv_one, "field 'ictvOne' and method 'onViewClicked'");
    target.ictvOne = Utils.castView(view, R.id.ictv_one, "field 'ictvOne'", ItemChargeTimeView.class);
    ictvOneView = view;
    // The debouncing wrapper guards against rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ictv_two, "field 'ictvTwo' and method 'onViewClicked'");
    target.ictvTwo = Utils.castView(view, R.id.ictv_two, "field 'ictvTwo'", ItemChargeTimeView.class);
    ictvTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ictv_three, "field 'ictvThree' and method 'onViewClicked'");
    target.ictvThree = Utils.castView(view, R.id.ictv_three, "field 'ictvThree'", ItemChargeTimeView.class);
    ictvThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbWx = Utils.findRequiredViewAsType(source, R.id.rb_wx, "field 'rbWx'", RadioButton.class);
    target.rbAlipay = Utils.findRequiredViewAsType(source, R.id.rb_alipay, "field 'rbAlipay'", RadioButton.class);
    target.rgChargeWay = Utils.findRequiredViewAsType(source, R.id.rg_charge_way, "field 'rgChargeWay'", RadioGroup.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'btnRecharge' and method 'onViewClicked'");
    target.btnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'btnRecharge'", Button.class);
    btnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This layout is bound to a field, but no listener is attached to it.
    target.ll_all_duration = Utils.findRequiredViewAsType(source, R.id.ll_all_duration, "field 'll_all_duration'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tv_agreement' and method 'onViewClicked'");
    target.tv_agreement = Utils.castView(view, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls the activity's view fields and detaches the listeners, so neither side keeps the other
   * reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // Calling unbind a second time fails at this point instead of dereferencing the
    // already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.rb10 = null;
    target.rb25 = null;
    target.rb50 = null;
    target.rb100 = null;
    target.rgFang = null;
    target.ictvOne = null;
    target.ictvTwo = null;
    target.ictvThree = null;
    target.rbWx = null;
    target.rbAlipay = null;
    target.rgChargeWay = null;
    target.tvHint = null;
    target.btnRecharge = null;
    target.ll_all_duration = null;
    target.tv_agreement = null;

    // Removing the listener drops each anonymous listener's reference to target.
    ictvOneView.setOnClickListener(null);
    ictvOneView = null;
    ictvTwoView.setOnClickListener(null);
    ictvTwoView = null;
    ictvThreeView.setOnClickListener(null);
    ictvThreeView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
