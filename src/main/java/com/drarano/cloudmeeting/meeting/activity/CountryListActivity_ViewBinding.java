/*
 * Implements the Butter Knife Unbinder for CountryListActivity. The constructor assigns each of
 * the activity's seventeen bound fields from the given view hierarchy, looking each one up by id
 * and requiring it to be present and of the declared type. unbind is the exact reverse: it nulls
 * the same seventeen fields after checking and clearing its own target reference. After that, any
 * activity code still running sees null views.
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.util.chosecountry.SideBar;

public class CountryListActivity_ViewBinding implements Unbinder {
  private CountryListActivity target;

  @UiThread
  public CountryListActivity_ViewBinding(CountryListActivity target, View source) {
    this.target = target;

    target.etSearchBig = Utils.findRequiredViewAsType(source, R.id.et_search_big, "field 'etSearchBig'", EditText.class);
    target.llSearchBigInput = Utils.findRequiredViewAsType(source, R.id.ll_search_big_input, "field 'llSearchBigInput'", LinearLayout.class);
    // The declared class must match the view in the layout: rl_search_big and ll_search_big_input
    // are both requested as LinearLayout, while rl_search_small is requested as RelativeLayout, so
    // changing a view's tag in the layout means changing the class here and in the activity's
    // field.
    target.rlSearchBig = Utils.findRequiredViewAsType(source, R.id.rl_search_big, "field 'rlSearchBig'", LinearLayout.class);
    target.tvSearchSmall = Utils.findRequiredViewAsType(source, R.id.tv_search_small, "field 'tvSearchSmall'", TextView.class);
    target.tvCountrySelHint = Utils.findRequiredViewAsType(source, R.id.tv_country_sel_hint, "field 'tvCountrySelHint'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.ivSearchClear = Utils.findRequiredViewAsType(source, R.id.iv_search_clear, "field 'ivSearchClear'", ImageView.class);
    target.tvSearchCancel = Utils.findRequiredViewAsType(source, R.id.tv_search_cancel, "field 'tvSearchCancel'", TextView.class);
    target.llSearchSmallInput = Utils.findRequiredViewAsType(source, R.id.ll_search_small_input, "field 'llSearchSmallInput'", LinearLayout.class);
    target.rlSearchSmall = Utils.findRequiredViewAsType(source, R.id.rl_search_small, "field 'rlSearchSmall'", RelativeLayout.class);
    target.tbSearchSmall = Utils.findRequiredViewAsType(source, R.id.tb_search_small, "field 'tbSearchSmall'", Toolbar.class);
    target.titlePersonCtl = Utils.findRequiredViewAsType(source, R.id.title_person_ctl, "field 'titlePersonCtl'", CollapsingToolbarLayout.class);
    target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
    // The list view bound here only receives its layout manager, decoration and adapter later,
    // once the worker thread in loadCountryList has finished and initViews runs.
    target.rvCountryList = Utils.findRequiredViewAsType(source, R.id.rv_country_list, "field 'rvCountryList'", RecyclerView.class);
    target.iv_show_left_back = Utils.findRequiredViewAsType(source, R.id.iv_show_left_back, "field 'iv_show_left_back'", ImageView.class);
    target.countryDialog = Utils.findRequiredViewAsType(source, R.id.country_dialog, "field 'countryDialog'", TextView.class);
    target.countrySidebar = Utils.findRequiredViewAsType(source, R.id.country_sidebar, "field 'countrySidebar'", SideBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryListActivity target = this.target;
    // The target reference is the only record of whether binding is active; a second call finds it
    // null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields means a failure part-way through cannot
    // leave a binder that looks active.
    this.target = null;

    // Once these are null, the activity's null checks on tvSearchSmall in the offset listener and
    // on rvCountryList in filterCountries keep late callbacks from touching released views; the
    // other listeners use their fields without such checks.
    target.etSearchBig = null;
    target.llSearchBigInput = null;
    target.rlSearchBig = null;
    target.tvSearchSmall = null;
    target.tvCountrySelHint = null;
    target.etSearch = null;
    target.ivSearchClear = null;
    target.tvSearchCancel = null;
    target.llSearchSmallInput = null;
    target.rlSearchSmall = null;
    target.tbSearchSmall = null;
    target.titlePersonCtl = null;
    target.appbar = null;
    target.rvCountryList = null;
    target.iv_show_left_back = null;
    target.countryDialog = null;
    target.countrySidebar = null;
  }
}
