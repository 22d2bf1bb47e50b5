/*
 * Connects EditInfoForNewUserActivity's three view fields to the layout and routes taps on the
 * avatar and on the save button to onViewClicked. The constructor looks up each view by id and
 * fails if one is missing or has the wrong type. It keeps the two clickable views so that unbind
 * can detach their listeners and clear every field.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;

public class EditInfoForNewUserActivity_ViewBinding implements Unbinder {
  private EditInfoForNewUserActivity target;

  private View ivHeadView;

  private View btnSaveView;

  @UiThread
  public EditInfoForNewUserActivity_ViewBinding(final EditInfoForNewUserActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'ivHead' and method 'onViewClicked'");
    target.ivHead = Utils.castView(view, R.id.iv_head, "field 'ivHead'", ImageView.class);
    ivHeadView = view;
    // The debouncing listener filters rapid repeat taps before handing the view to onViewClicked,
    // which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btnSave, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btnSave, "field 'btnSave'", Button.class);
    btnSaveView = view;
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
    EditInfoForNewUserActivity target = this.target;
    // target is cleared on the first call, so any second unbind throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.etName = null;
    target.btnSave = null;

    // Detaching the listeners drops the anonymous classes' references to the activity.
    ivHeadView.setOnClickListener(null);
    ivHeadView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
