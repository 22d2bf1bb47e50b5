/*
 * Binds AddFromGroupActivity's views by id, hooks the search icon to onViewClicked, and clears it
 * all again in unbind. The constructor looks up each required view in source and casts it to the
 * field's type. It keeps the search icon in viewIvSearch so unbind can remove that listener.
 * unbind works once; a second call throws.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AddFromGroupActivity_ViewBinding implements Unbinder {
  private AddFromGroupActivity target;

  /**
   * Kept only so unbind can detach the click listener from the search icon.
   */
  private View viewIvSearch;

  @UiThread
  public AddFromGroupActivity_ViewBinding(final AddFromGroupActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or has another type. The description string names the field in
    // that error.
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    viewIvSearch = view;
    // ButterKnife's debouncing listener means several quick taps trigger onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    target.rvGroups = Utils.findRequiredViewAsType(source, R.id.rv_groups, "field 'rvGroups'", RecyclerView.class);
    target.srl_list = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'srl_list'", SmartRefreshLayout.class);
    target.llHasdata = Utils.findRequiredViewAsType(source, R.id.ll_hasdata, "field 'llHasdata'", LinearLayout.class);
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFromGroupActivity target = this.target;
    // target is cleared first, so any later unbind hits the check above and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headView = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.rlSearch = null;
    target.rvGroups = null;
    target.srl_list = null;
    target.llHasdata = null;
    target.tvNodata = null;
    target.ivNodata = null;
    target.rlNodata = null;

    // Detaching the listener drops the view's reference to the activity, which the inner class
    // holds through target.
    viewIvSearch.setOnClickListener(null);
    viewIvSearch = null;
  }
}
