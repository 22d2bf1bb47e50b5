/*
 * Binds EditPMIActivity's header, PMI field and delete icon to the layout by id, failing on a
 * missing or mistyped view. No click listeners are attached here because the activity sets them in
 * initViews2. unbind nulls the three fields and throws if called twice.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;

public class EditPMIActivity_ViewBinding implements Unbinder {
  private EditPMIActivity target;

  @UiThread
  public EditPMIActivity_ViewBinding(EditPMIActivity target, View source) {
    this.target = target;

    target.headerView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headerView'", HeaderView.class);
    target.et_pmi = Utils.findRequiredViewAsType(source, R.id.et_pmi, "field 'et_pmi'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPMIActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerView = null;
    target.et_pmi = null;
    target.ivDelete = null;
  }
}
