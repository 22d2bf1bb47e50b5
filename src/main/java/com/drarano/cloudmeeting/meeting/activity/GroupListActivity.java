/*
 * Shows a searchable list of groups fetched through MeetingApi.getWhiteList and lets the user
 * open, rename, delete or add a group. Every fetch goes through loadGroupList: onResume calls it
 * with an empty keyword, and searchWithDelay schedules it on the handler, after two seconds for
 * typing or at once for the search key and search icon. Each reply replaces the adapter's data,
 * and updateEmptyView then picks what is visible: the list, the full empty state or the "no data"
 * text. Adapter row callbacks open GroupMemberListActivity or a dialog, and each dialog is kept in
 * a field so a new one first dismisses the old one.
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
import com.drarano.cloudmeeting.meeting.adapter.GroupListItemAdapter;
import com.drarano.cloudmeeting.meeting.bean.net.GroupListInfoBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.MessageHandler;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.dialog.AddNewGroupDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.ChangeGroupNameDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.DeleteGroupListItemDilaog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * <p>
 * Description：群列表
 */
public class GroupListActivity extends BaseActivity implements MessageHandler.HandlerCallback {


    @BindView(R.id.iv_add_group)
    ImageView ivAddGroup;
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
    /**
     * Pull-to-refresh and load-more are both turned off in initRefreshLayout, so this layout only
     * gives overscroll dragging around the list.
     */
    @BindView(R.id.srl_list)
    SmartRefreshLayout srl_list;
    /**
     * llHasdata and rlNodata are shown one at a time by updateEmptyView, and only when no keyword
     * is set.
     */
    @BindView(R.id.ll_hasdata)
    LinearLayout llHasdata;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    @BindView(R.id.rl_nodata)
    LinearLayout rlNodata;
    /**
     * 搜索输入框的监听
     */
    private TextWatcher mFileNameWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every edit restarts the 2000 ms timer in searchWithDelay, so a search runs only
            // after typing pauses for two seconds.
            searchWithDelay(searchDelayMs);
        }
    };
    DeleteGroupListItemDilaog deleteDialog;
    ChangeGroupNameDialog changeNameDialog;
    AddNewGroupDialog addGroupDialog;
    /**
     * handleMessage is empty, so this handler is used only to post and cancel searchRunnable.
     */
    private MessageHandler handler = new MessageHandler(this);
    /**
     * The text is captured when the search is scheduled, and searchRunnable reads it when it
     * finally runs.
     */
    private String searchKeyword = "";
    private int searchDelayMs = 2000;
    // 带延迟的查询
    private Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            // Reads the field rather than the editor, so the keyword is the one from the latest
            // searchWithDelay call.
            loadGroupList(searchKeyword);
        }
    };
    private GroupListItemAdapter adapter;
    /**
     * loadGroupList always asks for page "1" with this size, and load-more is disabled, so no
     * further page is requested.
     */
    private int pageSize = 100;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_grouplist;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initViews2() {
        headView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });

        etSearch.addTextChangedListener(mFileNameWatcher);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true for every action consumes all IME actions, and only the search
                // action starts a search, with no delay.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchWithDelay(0);
                }
                return true;
            }
        });

        initRefreshLayout();
        adapter = new GroupListItemAdapter(new GroupListItemAdapter.MenuListener() {
            @Override
            public void onLeftMenu(int pos, GroupListInfoBean.GroupListItem item) {
                // The member list gets the group's id and name as the "groupID" and "groupName"
                // extras.
                Intent intent =new Intent(GroupListActivity.this,GroupMemberListActivity.class);
                intent.putExtra("groupID",item.id);
                intent.putExtra("groupName",item.name);
                startActivity(intent);
            }

            @Override
            public void onDelete(int pos, GroupListInfoBean.GroupListItem item) {
                showDeleteDialog(pos,item);
            }

            @Override
            public void onChange(int pos, GroupListInfoBean.GroupListItem item) {
                showChangeNameDialog(pos,item);
            }
        });

        rvGroups.setLayoutManager(new LinearLayoutManager(this));
        rvGroups.setAdapter(adapter);
    }

    /**
     * 搜索
     */
    private void searchWithDelay(int ms) {
        // Removing the pending runnable before posting keeps at most one search queued; even with
        // 0 ms the load runs later on the handler, not inline.
        searchKeyword = etSearch.getText().toString();
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable, ms);
    }

    private void showDeleteDialog(int pos, GroupListInfoBean.GroupListItem item) {
        // Dismissing and dropping the previous dialog stops two delete dialogs from being open at
        // once.
        if(deleteDialog!=null){
            deleteDialog.dismiss();
            deleteDialog = null;
        }

        deleteDialog = new DeleteGroupListItemDilaog(this, item.id, pos, new DeleteGroupListItemDilaog.OnDeleteGroupListener() {
            @Override
            public void onDeleted(String gid, int position) {
                // The row is removed locally at the position the dialog hands back, with no
                // refetch, and the empty state is recomputed for whatever text is in the search
                // box.
                adapter.remove(position);
                updateEmptyView(etSearch.getText().toString());
            }

            @Override
            public void onCancel() {

            }
        });
        deleteDialog.show();
    }

    private void showChangeNameDialog(int pos, GroupListInfoBean.GroupListItem item) {
        if(changeNameDialog!=null){
            changeNameDialog.dismiss();
            changeNameDialog = null;
        }

        changeNameDialog = new ChangeGroupNameDialog(this, item.id, item.name, pos, new ChangeGroupNameDialog.GroupNameListener() {
            @Override
            public void onNameChanged(String gid, String newName, int position) {
                // The item is changed in place, and pos from when the dialog opened is used rather
                // than the callback's position.
                item.name = newName;
                adapter.setData(pos,item);
            }

            @Override
            public void onCancel() {

            }
        });
        changeNameDialog.show();
    }

    /**
     * 初始化刷新组件
     */
    private void initRefreshLayout() {
        // Both gestures are off, so the finishRefresh and finishLoadMore calls in loadGroupList
        // only end states this layout never enters by itself.
        srl_list.setEnableRefresh(false);
        srl_list.setEnableLoadMore(false);
        srl_list.setEnableOverScrollDrag(true);

        srl_list.setEnableNestedScroll(true);
        srl_list.setPrimaryColorsId(R.color.white);
        srl_list.setDragRate(0.7f);
        srl_list.setDisableContentWhenRefresh(true);
    }


    public void loadGroupList(String keyword) {
        // Page and size are sent as strings; for example, pageSize 100 becomes "100".
        MeetingApi.getInstance().getWhiteList("1", pageSize + "", keyword, new ApiCallback<GroupListInfoBean>() {
            @Override
            public void onSuccess(GroupListInfoBean entity) {
                // rlSearch becomes null once unbind clears the bound views, so a reply that
                // arrives after that is dropped.
                if(rlSearch==null){
                    return;
                }
                ArrayList<GroupListInfoBean.GroupListItem> datas = entity.data;
                srl_list.finishRefresh();
                srl_list.finishLoadMore();
                // The whole list is replaced, not appended to.
                adapter.setNewData(datas);
                // Uses this request's keyword, not the current text, to decide which empty view
                // applies.
                updateEmptyView(keyword);
            }

            @Override
            public void onError(int errorCode, String errorMsg, JSONObject data) {
                // Same guard as onSuccess, here keyed on srl_list, which unbind also clears.
                if(srl_list==null){
                    return;
                }
                srl_list.finishRefresh();
                srl_list.finishLoadMore();
                ToastUtils.showToast(errorMsg);
                // On error the adapter keeps its previous rows, and the empty state is worked out
                // from them.
                updateEmptyView(keyword);
            }
        });
    }

    /**
     * With keyword "abc" and no rows, only tvNodata becomes visible and the list and full empty
     * views keep their previous state; with an empty keyword and no rows, the list is hidden and
     * rlNodata is shown.
     */
    private void updateEmptyView(String keyword) {
        // Hidden first, so the text shows only when a keyword search returned nothing.
        tvNodata.setVisibility(View.INVISIBLE);

        if (!TextUtils.isEmpty(keyword)) {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                tvNodata.setVisibility(View.VISIBLE);
            }
        } else {
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                llHasdata.setVisibility(View.INVISIBLE);
                rlNodata.setVisibility(View.VISIBLE);
            } else {
                rlNodata.setVisibility(View.INVISIBLE);
                llHasdata.setVisibility(View.VISIBLE);
            }

        }
    }

    @Override
    public void handleMessage(Message msg) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // setText fires mFileNameWatcher, which schedules a further search with the empty text two
        // seconds later, on top of the immediate load below.
        searchKeyword = "";
        etSearch.setText("");
        loadGroupList(searchKeyword);
    }

    @OnClick({R.id.iv_add_group, R.id.iv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_group:
                showAddGroupDialog();
                break;
            case R.id.iv_search:
                searchWithDelay(0);
                break;
        }
    }

    private void showAddGroupDialog() {
        if(addGroupDialog!=null){
            addGroupDialog.dismiss();
            addGroupDialog = null;
        }
        addGroupDialog = new AddNewGroupDialog(this, new AddNewGroupDialog.GroupAddListener() {
            @Override
            public void onGroupAdded(GroupListInfoBean.GroupListItem item) {
                // The returned item is not used; the list is refetched with no keyword, whatever
                // the search box holds.
                loadGroupList("");
            }

            @Override
            public void onCancel() {

            }
        });
        addGroupDialog.show();
    }
}
