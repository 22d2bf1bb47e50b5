/*
 * Connects an UnregisterAccountActivity to its inflated layout. The constructor finds each
 * required view in source by id, casts it to the field's type and assigns the activity field. For
 * four clickable views it also keeps the view and sets a debounced listener that calls
 * onViewClicked. unbind undoes this once, nulling the fields and detaching those four listeners.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.phonecode.PhoneCode;

public class UnregisterAccountActivity_ViewBinding implements Unbinder {
  /**
   * unbind nulls this before anything else; a second unbind then finds null and throws.
   */
  private UnregisterAccountActivity target;

  /**
   * The four click targets, kept only so unbind can detach their listeners.
   */
  private View viewSure;

  private View viewBack;

  private View viewChooseCountry;

  private View viewGet;

  /**
   * Runs on the UI thread. A missing id in source makes findRequiredView throw, naming the quoted
   * field and method.
   */
  @UiThread
  public UnregisterAccountActivity_ViewBinding(final UnregisterAccountActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tv_back' and method 'onViewClicked'");
    target.tv_back = Utils.castView(view, R.id.tv_back, "field 'tv_back'", TextView.class);
    viewBack = view;
    // Debounced, so a tap too close to the previous one is ignored. The activity branches on
    // clickedView's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_sub_title = Utils.findRequiredViewAsType(source, R.id.tv_sub_title, "field 'tv_sub_title'", TextView.class);
    target.tv_phone_title = Utils.findRequiredViewAsType(source, R.id.tv_phone_title, "field 'tv_phone_title'", TextView.class);
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.et_phone_number = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'et_phone_number'", EditText.class);
    target.phoneCode = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'phoneCode'", PhoneCode.class);
    view = Utils.findRequiredView(source, R.id.bt_sure, "field 'bt_sure' and method 'onViewClicked'");
    target.bt_sure = Utils.castView(view, R.id.bt_sure, "field 'bt_sure'", Button.class);
    viewSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get, "field 'tv_get' and method 'onViewClicked'");
    target.tv_get = Utils.castView(view, R.id.tv_get, "field 'tv_get'", TextView.class);
    viewGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.progressPanel = Utils.findRequiredViewAsType(source, R.id.progressPanel, "field 'progressPanel'", LinearLayout.class);
    target.tvCountryCode = Utils.findRequiredViewAsType(source, R.id.tv_country_code, "field 'tvCountryCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_country, "field 'llChooseCountry' and method 'onViewClicked'");
    target.llChooseCountry = Utils.castView(view, R.id.ll_choose_country, "field 'llChooseCountry'", LinearLayout.class);
    viewChooseCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Nulls target first so that a repeated call fails at once. It then clears each activity field
   * and removes the listeners so the views no longer reach the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    UnregisterAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tv_title = null;
    target.tv_sub_title = null;
    target.tv_phone_title = null;
    target.ll_phone = null;
    target.et_phone_number = null;
    target.phoneCode = null;
    target.bt_sure = null;
    target.tv_get = null;
    target.progressBar = null;
    target.progressPanel = null;
    target.tvCountryCode = null;
    target.llChooseCountry = null;

    // Listener views are cleared after the fields. Nulling them drops the last view references
    // this object holds.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSure.setOnClickListener(null);
    viewSure = null;
    viewGet.setOnClickListener(null);
    viewGet = null;
    viewChooseCountry.setOnClickListener(null);
    viewChooseCountry = null;
  }
}
