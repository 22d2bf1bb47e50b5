/*
 * Connects GroupMemberListActivity's annotated fields and click handler to the views in its
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * assigns it. It routes both the add and the search icon to onViewClicked. unbind reverses this by
 * nulling every field and removing the two click listeners.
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

public class GroupMemberListActivity_ViewBinding implements Unbinder {
  private GroupMemberListActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these two views.
   */
  private View ivAddGroupView;
  private View ivSearchView;

  @UiThread
  public GroupMemberListActivity_ViewBinding(final GroupMemberListActivity target, View source) {
    this.target = target;

    View view;
    // The description string is what the library puts in its error message when the id is absent
    // from source.
    view = Utils.findRequiredView(source, R.id.iv_add_group, "field 'ivAddGroup' and method 'onViewClicked'");
    target.ivAddGroup = Utils.castView(view, R.id.iv_add_group, "field 'ivAddGroup'", ImageView.class);
    ivAddGroupView = view;
    // The debouncing listener filters rapid repeated clicks before forwarding to onViewClicked, so
    // a double tap does not open two menus or fire two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeaderView.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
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
    target.tvNodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tvNodata'", TextView.class);
    target.llHasdata = Utils.findRequiredViewAsType(source, R.id.ll_hasdata, "field 'llHasdata'", LinearLayout.class);
    target.ivNodata = Utils.findRequiredViewAsType(source, R.id.iv_nodata, "field 'ivNodata'", ImageView.class);
    target.rlNodata = Utils.findRequiredViewAsType(source, R.id.rl_nodata, "field 'rlNodata'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberListActivity target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is what the activity's callbacks detect, for example the rlSearch and
    // srl_list null checks in loadMembers.
    target.ivAddGroup = null;
    target.headView = null;
    target.ivSearch = null;
    target.etSearch = null;
    target.rlSearch = null;
    target.rvGroups = null;
    target.srl_list = null;
    target.tvNodata = null;
    target.llHasdata = null;
    target.ivNodata = null;
    target.rlNodata = null;

    ivAddGroupView.setOnClickListener(null);
    ivAddGroupView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
