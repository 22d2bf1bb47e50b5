/*
 * Binds WhiteListActivity's eleven @BindView fields from the inflated view tree and routes clicks
 * on the back icon, the from-book icon and the finish button to onViewClicked. Each of those
 * clicks goes through ButterKnife's DebouncingOnClickListener, which drops repeat clicks arriving
 * in quick succession. The three clickable views are also kept in fields so unbind can detach
 * their listeners; the add icon gets its listener from the activity instead.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.view.HeaderView;

public class WhiteListActivity_ViewBinding implements Unbinder {
  private WhiteListActivity target;

  private View viewShowLeftBack;

  private View viewFromBook;

  private View viewFinish;

  @UiThread
  public WhiteListActivity_ViewBinding(final WhiteListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is absent, and castView then checks the type. The message
    // names both the field and the handler method, so a failure points at this binding.
    view = Utils.findRequiredView(source, R.id.iv_show_left_back, "field 'ivShowLeftBack' and method 'onViewClicked'");
    target.ivShowLeftBack = Utils.castView(view, R.id.iv_show_left_back, "field 'ivShowLeftBack'", ImageView.class);
    viewShowLeftBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_frombook, "field 'ivFrombook' and method 'onViewClicked'");
    target.ivFrombook = Utils.castView(view, R.id.iv_frombook, "field 'ivFrombook'", ImageView.class);
    viewFromBook = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.rvWhitelist = Utils.findRequiredViewAsType(source, R.id.rv_whitelist, "field 'rvWhitelist'", RecyclerView.class);
    target.ll_add_whitelist = Utils.findRequiredViewAsType(source, R.id.ll_add_whitelist, "field 'll_add_whitelist'", LinearLayout.class);
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.iv_add = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'iv_add'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btn_finish' and method 'onViewClicked'");
    target.btn_finish = Utils.castView(view, R.id.btn_finish, "field 'btn_finish'", Button.class);
    viewFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.headView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'headView'", HeaderView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WhiteListActivity target = this.target;
    // A second unbind call fails here, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShowLeftBack = null;
    target.ivFrombook = null;
    target.rlHead = null;
    target.rvWhitelist = null;
    target.ll_add_whitelist = null;
    target.rl_root = null;
    target.et_name = null;
    target.et_phone = null;
    target.iv_add = null;
    target.btn_finish = null;
    target.headView = null;

    // Listeners are cleared before the view references are dropped, so the views stop calling back
    // into the unbound activity.
    viewShowLeftBack.setOnClickListener(null);
    viewShowLeftBack = null;
    viewFromBook.setOnClickListener(null);
    viewFromBook = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
