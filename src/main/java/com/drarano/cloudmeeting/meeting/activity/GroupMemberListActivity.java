/*
 * Shows one white-list group's members in a searchable list and lets the user add or delete them
 * through MeetingApi. Every change to the group ends by reloading the list with loadMembers, which
 * replaces the adapter data, rewrites the title count, scrolls to a just-added member and toggles
 * the empty-state views. Typing in the search box is debounced through a handler-posted runnable.
 * Address-book picks are filtered against the loaded members on a worker thread. That worker hands
 * the new entries back to the UI thread for addMembers.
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

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.adapter.GroupMemberListItemAdapter;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.GroupMemberListInfoBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.MessageHandler;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.PopupAddMember;
import com.drarano.cloudmeeting.meeting.view.dialog.AddGroupMemberDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupMemberListActivity extends BaseActivity implements MessageHandler.HandlerCallback
{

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
    @BindView(R.id.srl_list)
    SmartRefreshLayout srl_list;
    @BindView(R.id.tv_nodata)
    TextView tvNodata;//中间无数据提示
    @BindView(R.id.ll_hasdata)
    LinearLayout llHasdata;
    @BindView(R.id.iv_nodata)
    ImageView ivNodata;
    @BindView(R.id.rl_nodata)
    LinearLayout rlNodata;//全部无数据提示
    /**
     * Holds the rows on screen; deletions remove rows from it directly, while loads replace its
     * whole data set.
     */
    GroupMemberListItemAdapter adapter;
    private String groupId;
    private String groupName;

    /**
     * Used only to post and cancel searchRunnable on the main thread, so a pending search can be
     * replaced before it runs.
     */
    private MessageHandler handler = new MessageHandler(this);
    /**
     * Snapshot of the search text taken in searchWithDelay; searchRunnable reads this rather than
     * the live EditText.
     */
    private String searchKeyword="";
    private int searchDelay=2000;//搜索延迟时间，毫秒
    /**
     * Runs the debounced search with the keyword captured when it was scheduled.
     */
    private Runnable searchRunnable=new Runnable()
    {
        @Override
        public void run()
        {
            loadMembers(searchKeyword);
        }
    };

    @Override
    protected void initViews2()
    {
        headView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick()
            {
                finish();
            }

            @Override
            public void onRightClick()
            {

            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Every edit restarts the 2000 ms wait, so a search fires only after typing
                // pauses.
                searchWithDelay(searchDelay);
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                if(actionId== EditorInfo.IME_ACTION_SEARCH){
                    searchWithDelay(0);
                }
                // Returns true for every editor action, not only search, so the key event is
                // always consumed here.
                return true;
            }
        });

        setupRefreshLayout();

        adapter=new GroupMemberListItemAdapter(new GroupMemberListItemAdapter.MemberActionListener() {
            @Override
            public void onDelete(int position, GroupMemberListInfoBean.GroupMemberListItem item)
            {
                // Wraps the single row into the list form deleteMembers takes, which can delete
                // several rows in one request.
                ArrayList<Integer> positions = new ArrayList<>();
                positions.add(position);
                ArrayList<GroupMemberListInfoBean.GroupMemberListItem> items = new ArrayList<>();
                items.add(item);
                deleteMembers(positions, items);
            }

            @Override
            public void onEdit(int position, GroupMemberListInfoBean.GroupMemberListItem item)
            {

            }
        });
        rvGroups.setLayoutManager(new LinearLayoutManager(this));
        rvGroups.setAdapter(adapter);

        // Initial load with an empty keyword, which selects the full-list empty-state branch in
        // updateEmptyView.
        loadMembers("");
    }

    private void searchWithDelay(int delay)
    {
        // The keyword is read now, so later edits do not change an already scheduled search.
        // Example: typing "a" then "ab" within 2 s cancels the "a" run and searches "ab" 2 s after
        // the last keystroke.
        searchKeyword=etSearch.getText().toString();
        handler.removeCallbacks(searchRunnable);
        handler.postDelayed(searchRunnable,delay);
    }

    /**
     * Created lazily on first use and then reused; the dialog below is rebuilt on every open.
     */
    PopupAddMember addMemberPopup;
    AddGroupMemberDialog addMemberDialog;

    /**
     * Set by the add dialog before the request and cleared after the next successful load, whose
     * scroll target it selects.
     */
    String pendingUserName;//待添加的姓名

    String pendingMobile;//待添加的号码

    /**
     * 删除成员
     */
    private void deleteMembers(final ArrayList<Integer> positions, ArrayList<GroupMemberListInfoBean.GroupMemberListItem> items) {
        // Builds a JSON array of {"id": ...} objects, one per item, as the delete request body.
        try {
            JSONArray ids = new JSONArray();
            for (int i = 0; i < items.size(); i++) {
                JSONObject object = new JSONObject();
                object.put("id", items.get(i).id);
                ids.put(object);
            }
            MeetingApi.getInstance().deleteWhiteListGroupMembers(ids, new ApiCallback<CommonBean>() {
                @Override
                public void onSuccess(CommonBean data) {
                    // Rows are removed by their original positions, and only after the server
                    // confirms, so the list stays unchanged on error.
                    for (int position : positions) {
                        adapter.remove(position);
                    }
                    updateTitle(adapter.getItemCount());
                    // Passes the current search text so the correct empty-state branch is chosen
                    // after the list shrinks.
                    updateEmptyView(etSearch.getText().toString());
                    ToastUtils.show("删除成功");
                }

                @Override
                public void onError(int requestCode, String msg, JSONObject errorJson) {
                    ToastUtils.show(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Pull-to-refresh and load-more are both off; the layout only adds over-scroll drag with a
     * white header.
     */
    private void setupRefreshLayout() {
        srl_list.setEnableRefresh(false);
        srl_list.setEnableLoadMore(false);
        srl_list.setEnableOverScrollDrag(true);
        srl_list.setEnableNestedScroll(true);
        srl_list.setPrimaryColorsId(R.color.white);
        srl_list.setDragRate(0.7f);
        srl_list.setDisableContentWhenRefresh(true);
    }

    /**
     * 加载群成员列表
     */
    public void loadMembers(final String keyword) {
        // Always requests page "1" with size "500", filtered by keyword within this groupId, so at
        // most one page is loaded.
        MeetingApi.getInstance().getWhiteListGroupMembers("1", "500", keyword, groupId, new ApiCallback<GroupMemberListInfoBean>() {
            @Override
            public void onSuccess(GroupMemberListInfoBean data) {
                // A null bound view means the bindings were cleared, so a late response does
                // nothing.
                if(rlSearch==null){
                    return;
                }
                srl_list.finishRefresh();
                srl_list.finishLoadMore();
                if (data.data != null) {
                    members = data.data;
                    adapter.setNewData(members);
                    updateTitle(members.size());
                    int position=0;
                    // The scroll target defaults to the top, row 0, and moves to the member just
                    // added from the dialog only when both name and mobile are pending.
                    if(TextUtils.isEmpty(pendingUserName)==false&&TextUtils.isEmpty(pendingMobile)==false) {
                        // the last matching entry wins
                        for (int i = 0; i < members.size(); i++) {
                            GroupMemberListInfoBean.GroupMemberListItem listItem = members.get(i);
                            if (pendingUserName.equals(listItem.user_name) && pendingMobile.equals(listItem.mobile_number)) {
                                position = i;
                            }
                        }
                    }
                    rvGroups.scrollToPosition(position);
                }
                // Pending values are cleared even when data.data is null, so a later reload never
                // scrolls to a stale entry.
                pendingUserName="";
                pendingMobile="";
                updateEmptyView(keyword);
            }

            @Override
            public void onError(int requestCode, String msg, JSONObject errorJson) {
                if(srl_list==null){
                    return;
                }
                srl_list.finishRefresh();
                srl_list.finishLoadMore();
                ToastUtils.show(msg);
                updateEmptyView(keyword);
            }
        });
    }

    /**
     * Last list returned by the server; used for duplicate checks by mobile number in the dialog
     * and in addMembersTask.
     */
    ArrayList<GroupMemberListInfoBean.GroupMemberListItem> members = new ArrayList<GroupMemberListInfoBean.GroupMemberListItem>();

    /**
     * 更新没数据的展示
     */
    private void updateEmptyView(String keyword){
        // The keyword picks the mode. With a keyword, only the centre "no results" text is
        // toggled. With no keyword, the whole list area swaps with the full empty placeholder
        // depending on whether the adapter has rows.
        tvNodata.setVisibility(View.INVISIBLE);
        if(TextUtils.isEmpty(keyword)==false){//搜索无数据
            if(adapter.getData()==null||adapter.getData().size()==0){
                tvNodata.setVisibility(View.VISIBLE);
            }
        }else{
            if(adapter.getData()!=null&&adapter.getData().size()!=0){
                rlNodata.setVisibility(View.INVISIBLE);
                llHasdata.setVisibility(View.VISIBLE);
            }else{
                llHasdata.setVisibility(View.INVISIBLE);
                rlNodata.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateTitle(int count)
    {
        // Example: groupName "Team" with 3 rows gives the title "Team(3)".
        headView.setTitle(groupName+"(" + count + ")");
    }

    @Override
    protected void initData()
    {
        Intent intent = getIntent();
        if (intent != null)
        {
            // The groupId read here is the one every load, delete and add request sends; if the
            // extras are missing it stays null.
            groupId = intent.getStringExtra("groupID");
            groupName = intent.getStringExtra("groupName");
        }
        headView.setTitle(groupName);
    }

    @OnClick({R.id.iv_add_group, R.id.iv_search})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            // The popup offers two ways to add: manual entry in a dialog, or picking from the
            // address book.
            case R.id.iv_add_group://添加成员
                showAddMenu();
                break;
            case R.id.iv_search://搜索
                searchWithDelay(0);
                break;
        }
    }

    private void showAddMenu()
    {
        if (addMemberPopup == null)
        {
            addMemberPopup = new PopupAddMember(this, new PopupAddMember.OnAddMemberClickListener()
            {
                @Override
                public void onGroupClicked()
                {
                    showAddMemberDialog();
                    addMemberPopup.dismiss();
                }

                @Override
                public void onBooksClicked()
                {
                    openAddressBook();
                    addMemberPopup.dismiss();
                }
            });

        }
        // Shifts the popup 110 dp to the left of the add icon.
        addMemberPopup.showAsDropDown(ivAddGroup, MeetingUtils.dip2px(-110.0f), 0);
    }

    private void openAddressBook()
    {
        Intent intent = new Intent(this, AddressActivity.class);
        // Request code 0 is what onActivityResult checks to recognise this result.
        startActivityForResult(intent,0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // A result counts only when the code is RESULT_OK, the request code is 0 and data is
        // non-null; otherwise nothing happens.
        if (resultCode == AddressActivity.RESULT_OK && requestCode == 0 && data != null)
        {
            ArrayList<GroupMemberListInfoBean.GroupMemberListItem> phones = (ArrayList<GroupMemberListInfoBean.GroupMemberListItem>) data.getSerializableExtra("WhiteListActivity_Phones");
            // Both lists are cleared before the worker starts, so leftovers from a previous pick
            // are never resent.
            pendingMembers.clear();
            newMembers.clear();
            if (phones != null && phones.size() > 0)
            {
                pendingMembers.addAll(phones);
                showStatusDialog(0, "请稍候...");
                new Thread(addMembersTask).start();
            }
        }
    }

    /**
     * Copy-on-write lists, because they are filled on the UI thread and iterated by the
     * addMembersTask thread.
     */
    private CopyOnWriteArrayList<GroupMemberListInfoBean.GroupMemberListItem> pendingMembers = new CopyOnWriteArrayList<GroupMemberListInfoBean.GroupMemberListItem>();

    private CopyOnWriteArrayList<GroupMemberListInfoBean.GroupMemberListItem> newMembers = new CopyOnWriteArrayList<GroupMemberListInfoBean.GroupMemberListItem>();

    /**
     * Runs off the UI thread. It keeps each picked entry whose mobile_number matches no loaded
     * member. Then it passes a copy to addMembers on the UI thread, unless the activity is already
     * destroyed. Inserting at index 0 reverses the pick order: picks A, B become [B, A].
     */
    public Runnable addMembersTask = new Runnable() {
        @Override
        public void run() {
            if (pendingMembers != null && pendingMembers.size() > 0) {
                for (GroupMemberListInfoBean.GroupMemberListItem phone : pendingMembers)
                {
                    boolean isExist = false;
                    for(GroupMemberListInfoBean.GroupMemberListItem item: members){
                        if(item.mobile_number.equals(phone.mobile_number)){
                            isExist = true;
                            break;
                        }
                    }
                    if(isExist == false){
                        newMembers.add(0, phone);
                    }
                }

                // This local list shadows the members field; only this copy crosses to the UI
                // thread.
                final ArrayList<GroupMemberListInfoBean.GroupMemberListItem> members = new ArrayList<GroupMemberListInfoBean.GroupMemberListItem>();
                members.addAll(newMembers);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(destroyed){
                            return;
                        }
                        // Closes the "please wait" dialog opened in onActivityResult before
                        // addMembers opens its own.
                        dismissStatusDialog();
                        addMembers(members);
                    }
                });
            }
        }
    };



    private void showAddMemberDialog()
    {
        // Any previous dialog is dismissed and replaced, so each open starts fresh.
        if (addMemberDialog != null)
        {
            addMemberDialog.dismiss();
            addMemberDialog=null;
        }
        addMemberDialog = new AddGroupMemberDialog(this,groupId, new AddGroupMemberDialog.AddGroupMemberListener()
        {
            @Override
            public void onConfirm(String userName,String mobile)
            {
                // Stored before the duplicate check, so a successful add lets loadMembers scroll
                // to the new row.
                pendingUserName=userName;
                pendingMobile=mobile;
                int position=-1;
                for(int i=0;i<members.size();i++){
                    GroupMemberListInfoBean.GroupMemberListItem listItem = members.get(i);
                    // Duplicates are detected by mobile number alone; the first match is used for
                    // scrolling.
                    if (listItem.mobile_number.equals(mobile))
                    {
                        position=i;
                        break;
                    }
                }

                if (position != -1)
                {
                    ToastUtils.show("该号码已添加");
                    rvGroups.scrollToPosition(position);
                }else{
                    ArrayList<GroupMemberListInfoBean.GroupMemberListItem> list = new ArrayList<>();
                    list.add(new GroupMemberListInfoBean.GroupMemberListItem(userName,mobile));
                    addMembers(list);
                }
            }

            @Override
            public void onCancel()
            {

            }
        });
        addMemberDialog.show();
    }


    /**
     * 将手机号添加到群成员中
     */
    private void addMembers(ArrayList<GroupMemberListInfoBean.GroupMemberListItem> mobileNums) {
        try {
            showStatusDialog(0,"请稍候...");
            // Each entry becomes an object with mobile_number, white_list_group_id and user_name;
            // all entries are sent in one request.
            JSONArray users = new JSONArray();
            if(mobileNums==null){
                return;
            }
            for (GroupMemberListInfoBean.GroupMemberListItem item:mobileNums){
                JSONObject object = new JSONObject();
                object.put("mobile_number", item.mobile_number);
                object.put("white_list_group_id", groupId);
                object.put("user_name", item.user_name);
                users.put(object);
            }

            MeetingApi.getInstance().addWhiteListGroupMembers("", users, new ApiCallback<CommonBean>() {
                @Override
                public void onSuccess(CommonBean data) {
                    dismissStatusDialog();
                    ToastUtils.show("添加成功");
                    // On success the list is reloaded with an empty keyword, whatever the search
                    // box holds.
                    loadMembers("");
                }

                @Override
                public void onError(int requestCode, String msg, JSONObject errorJson) {
                    dismissStatusDialog();
                    ToastUtils.show(msg);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Binds the annotated fields after super.onCreate; the binding fails for any required id
        // missing from the current content view.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayoutId()
    {
        return R.layout.activity_group_memberlist;
    }

    @Override
    public void handleMessage(Message message)
    {

    }
}
