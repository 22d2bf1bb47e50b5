/*
 * Lets the user pick whitelist groups, filtered by a search keyword, and returns every member of
 * the picked groups to the caller. initViews2 wires the header, the search box and the list, then
 * loads all groups. Each edit schedules a delayed reload through searchHandler and searchRunnable,
 * which read the keyword stored in searchKeyword. Row clicks keep selectedGroups in step with each
 * item's isChecked_local flag. The header's right button sends one member request per selected
 * group, and finishIfAllLoaded, run from every callback, returns both lists with RESULT_OK once
 * all requests have answered and none failed.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.adapter.AddFromGroupAdapter;
import com.drarano.cloudmeeting.meeting.bean.net.GroupListInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.GroupMemberListInfoBean;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.util.MessageHandler;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONObject;

public class AddFromGroupActivity extends BaseActivity implements MessageHandler.HandlerCallback {

    @BindView(R.id.head_view)
    HeaderView headView;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.rv_groups)
    RecyclerView rvGroups;
    @BindView(R.id.srl_list)
    SmartRefreshLayout srl_list;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    @BindView(R.id.rl_nodata)
    LinearLayout rlNodata;
    @BindView(R.id.ll_hasdata)
    LinearLayout llHasdata;
    /**
     * Only posted runnables do work here, because handleMessage below is empty.
     */
    private MessageHandler searchHandler = new MessageHandler(this);
    /**
     * Overwritten on every scheduleSearch call, so the delayed run always searches the text from
     * the most recent edit or search action.
     */
    private String searchKeyword = "";
    /**
     * Delay in milliseconds used while typing. The search key and the search icon pass 0 instead.
     */
    private int searchDelay = 3000;


    /**
     * Refresh and load-more are both off, so the layout only gives over-scroll drag. The
     * finishRefresh and finishLoadMore calls in loadGroups still run either way.
     */
    private void configureRefresh() {
        srl_list.setEnableRefresh(false);//是否启用下拉刷新功能
        srl_list.setEnableLoadMore(false);
        srl_list.setEnableOverScrollDrag(true);//是否启用越界拖动（仿苹果效果）
        srl_list.setEnableNestedScroll(true);
        srl_list.setPrimaryColorsId(R.color.white);
        // With a rate of 0.7, a 100 px finger drag moves the content 70 px.
        srl_list.setDragRate(0.7f);//显示下拉高度/手指真实下拉高度=阻尼效果
        srl_list.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
    }

    /**
     * Reads searchKeyword when it runs, not when it is posted.
     */
    private class DelayRunnable implements Runnable {
        @Override
        public void run() {
            loadGroups(searchKeyword);
        }
    }

    @Override
    public void handleMessage(Message msg) {
    }

    /**
     * One shared instance, so removeCallbacks in scheduleSearch can cancel the pending search
     * before posting a new one.
     */
    private Runnable searchRunnable = new DelayRunnable();

    AddFromGroupAdapter groupAdapter;
    /**
     * Counts answers to the current submit, errors included, and is compared with totalCount.
     */
    private int loadedCount = 0;
    private int totalCount = 0;
    /**
     * Set by any failed member request, so that submit returns no result.
     */
    private boolean loadFailed = false;
    /**
     * Members collected from every selected group. Cleared at the start of each submit and
     * returned under "WhiteListActivity_Phones".
     */
    public ArrayList<GroupMemberListInfoBean.GroupMemberListItem> selectedPhones = new ArrayList<>();
    /**
     * Groups checked on this screen, matched by id.
     */
    private ArrayList<GroupListInfoBean.GroupListItem> selectedGroups = new ArrayList<>();
    /**
     * Groups passed in by the caller. Used only to pre-check matching rows after each load.
     * Becomes null when the intent has no such extra.
     */
    private ArrayList<GroupListInfoBean.GroupListItem> initialGroups = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and the search icon's click handler through
        // AddFromGroupActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_add_from_group;
    }

    @Override
    protected void initViews2() {

        headView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                //点击了左边按钮
                finish();
            }

            @Override
            public void onRightClick() {
                submitSelectedGroups();
            }
        });

        //监听点击的editText的改变监听，当内容改变就去更新刷新
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit cancels the pending search and re-arms it. A burst of typing therefore
                // sends one request, 3000 ms after the last keystroke.
                scheduleSearch(searchDelay);
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 如果actionId是搜索的id，则进行下一步的操作
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    scheduleSearch(0);
                }
                // Returns true for every action, so the editor treats all of them as handled, not
                // only search.
                return true;
            }
        });

        //触发更新的设置
        configureRefresh();
        
        // Relies on isChecked_local already holding the new state. Example: checking group 7 finds
        // no match, so it is appended. Clicking it again finds the match with the flag false, so
        // it is removed.
        groupAdapter = new AddFromGroupAdapter(new AddFromGroupAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, GroupListInfoBean.GroupListItem data) {

                boolean hasOld = false;
                for (int i = 0; i < selectedGroups.size(); i++) {
                    if (selectedGroups.get(i).id.equals(data.id)) {
                        if (data.isChecked_local) {
                            // 仍然选中，保留
                            hasOld = true;
                        } else {
                            // 取消选中，移除
                            selectedGroups.remove(i);
                        }
                        // Stops at the first id match. The add below runs only when no match was
                        // kept.
                        break;
                    }
                }

                // 新选中的组，添加
                if (!hasOld && data.isChecked_local) {
                    selectedGroups.add(data);
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvGroups.setLayoutManager(layoutManager);
        rvGroups.setAdapter(groupAdapter);

        // An empty keyword makes updateEmptyState treat the result as the full, unfiltered list.
        loadGroups("");
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        scheduleSearch(0);
    }

    /**
     * Stores the current text, cancels any queued search, then queues a new one after delay ms.
     */
    private void scheduleSearch(int delay) {
        searchKeyword = etSearch.getText().toString();
        searchHandler.removeCallbacks(searchRunnable);
        searchHandler.postDelayed(searchRunnable, delay);
    }

    /**
     * With nothing selected, the activity closes without setting a result. Otherwise one request
     * per group asks for page "1" with up to "500" members. Answers may arrive in any order.
     */
    private void submitSelectedGroups() {
        if (selectedGroups != null && selectedGroups.size() > 0) {
            showStatusDialog(0, "请稍候...");
            // Set before any request starts because every callback compares against it. The resets
            // let a second submit start fresh after a failed one.
            totalCount = selectedGroups.size();
            selectedPhones.clear();
            loadedCount = 0;
            loadFailed = false;
            for (int i = 0; i < selectedGroups.size(); i++) {
                // Example: with 3 groups, where 2 succeed and 1 errors, loadedCount reaches 3 and
                // the dialog closes. loadFailed then keeps the screen open with the error toast
                // shown.
                MeetingApi.getInstance().getWhiteListGroupMembers("1", "500", "", selectedGroups.get(i).id,
                        new ApiCallback<GroupMemberListInfoBean>() {
                            @Override
                            public void onSuccess(GroupMemberListInfoBean data) {
                                loadedCount++;
                                if (data.data != null) {
                                    selectedPhones.addAll(data.data);
                                }

                                finishIfAllLoaded();
                            }

                            @Override
                            public void onError(int code, String msg, JSONObject data) {
                                loadedCount++;
                                loadFailed = true;
                                ToastUtils.show(msg);

                                finishIfAllLoaded();
                            }
                        });
            }
        } else {
            finish();
        }
    }

    /**
     * The dialog is dismissed on the last answer whether or not any request failed. The extra keys
     * are the ones the caller reads back.
     */
    private void finishIfAllLoaded() {
        if (loadedCount == totalCount) {
            dismissStatusDialog();
            if (loadFailed) return;
            Intent result = new Intent();
            result.putExtra("WhiteListActivity_Phones", selectedPhones);
            result.putExtra("WhiteListActivity_Groups", selectedGroups);
            setResult(RESULT_OK, result);
            finish();
        }
    }

    /**
     * Requests page "1" with up to "100" groups. Both callbacks return early once the bound views
     * have been cleared, as unbind in the view binding does.
     */
    public void loadGroups(String keyword) {
        MeetingApi.getInstance().getWhiteList("1", "100", keyword,
                new ApiCallback<GroupListInfoBean>() {
                    @Override
                    public void onSuccess(GroupListInfoBean data) {
                        if (rlSearch == null) return;
                        srl_list.finishRefresh();
                        srl_list.finishLoadMore();

                        ArrayList<GroupListInfoBean.GroupListItem> groups = data.data;

                        // 选中状态矫正
                        if (initialGroups != null && groups != null) {
                            for (GroupListInfoBean.GroupListItem dest : initialGroups) {
                                for (GroupListInfoBean.GroupListItem src : groups) {
                                    if (dest.id.equals(src.id)) {
                                        src.isChecked_local = true;
                                    }
                                }
                            }
                        }

                        // Replaces the adapter's whole list with this page, which may be null.
                        groupAdapter.setNewData(groups);

                        // The keyword tells updateEmptyState whether this was a search or the full
                        // list.
                        updateEmptyState(keyword);
                    }

                    @Override
                    public void onError(int code, String msg, JSONObject data) {
                        if (srl_list == null) return;
                        srl_list.finishRefresh();
                        srl_list.finishLoadMore();
                        ToastUtils.show(msg);

                        updateEmptyState(keyword);
                    }
                });
    }

    /**
     * During a search, only tvNodata changes, so an empty search shows a small notice over the
     * unchanged layout. Without a keyword, llHasdata and rlNodata swap. Example: searching "abc"
     * with 0 hits shows tvNodata. Clearing the search with 5 groups hides tvNodata and rlNodata
     * and shows llHasdata.
     */
    private void updateEmptyState(String keyword) {
        tvNodata.setVisibility(View.INVISIBLE);
        if (!TextUtils.isEmpty(keyword)) {
            if (groupAdapter.getData() == null || groupAdapter.getData().size() == 0) {
                tvNodata.setVisibility(View.VISIBLE);
            }
        } else {
            if (groupAdapter.getData() == null || groupAdapter.getData().size() == 0) {
                llHasdata.setVisibility(View.INVISIBLE);
                rlNodata.setVisibility(View.VISIBLE);
            } else {
                rlNodata.setVisibility(View.INVISIBLE);
                llHasdata.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Reads the caller's previously chosen groups under the same key that finishIfAllLoaded uses
     * for the result.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            initialGroups = (ArrayList<GroupListInfoBean.GroupListItem>) intent.getSerializableExtra("WhiteListActivity_Groups");
        }
    }
}
