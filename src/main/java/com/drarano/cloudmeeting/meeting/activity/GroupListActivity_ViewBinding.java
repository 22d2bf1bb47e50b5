/*
 * Connects GroupListActivity's view fields to the views with matching ids in its layout, and
 * routes clicks on the add-group and search icons to onViewClicked. The constructor looks up every
 * view in source, and unbind reverses all of it by nulling the activity's fields and removing the
 * two click listeners. The two clickable views are kept in fields for that reason. The activity's
 * own null checks on rlSearch and srl_list depend on unbind having cleared them.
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

public class GroupListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private GroupListActivity activity;

  private View addGroupView;

  private View searchView;

  @UiThread
  public GroupListActivity_ViewBinding(final GroupListActivity target, View source) {
    this.activity = target;

    View view;
    // The description string appears in the exception thrown when the layout has no view with this
    // id.
    view = Utils.findRequiredView(source, R.id.iv_add_group, "field 'ivAddGroup' and method 'onViewClicked'");
    target.ivAddGroup = Utils.castView(view, R.id.iv_add_group, "field 'ivAddGroup'", ImageView.class);
    addGroupView = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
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
    GroupListActivity target = this.activity;
    // A second unbind call fails here instead of running a null listener clear on views that are
    // already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // After this, GroupListActivity sees null views, and pending API replies that check rlSearch
    // or srl_list return early.
    target.ivAddGroup = null;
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

    // Removing the listeners stops the views from holding references back to the activity.
    addGroupView.setOnClickListener(null);
    addGroupView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
