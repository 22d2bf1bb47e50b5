/*
 * Lets the user build a list of name and mobile-number entries, starting from the list passed in
 * under "WhiteListActivity_Phones" and returning the edited list under the same key with
 * RESULT_OK. Entries come from the two input fields, from a group picker or from the address book.
 * Imported entries are de-duplicated by number on a worker thread and then prepended on the UI
 * thread. On finish, the user may save the list as a named group through MeetingApi before the
 * result is returned. Whenever the entry count changes, updateLayoutMargins moves the input row
 * below the list, capped so that it stays on screen.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.meeting.adapter.PhoneItemAdapter;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.GroupListInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.GroupMemberListInfoBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.PopupAddWhitelistFrom;
import com.drarano.cloudmeeting.meeting.view.dialog.ChangeWhitelistItemDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.SaveAsGroupDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WhiteListActivity extends BaseActivity {
    @BindView(R.id.iv_show_left_back)
    ImageView ivShowLeftBack;
    @BindView(R.id.iv_frombook)
    ImageView ivFrombook;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.rv_whitelist)
    RecyclerView rvWhitelist;
    @BindView(R.id.ll_add_whitelist)
    LinearLayout ll_add_whitelist;
    @BindView(R.id.rl_root)
    RelativeLayout rl_root;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.iv_add)
    ImageView iv_add;
    @BindView(R.id.btn_finish)
    Button btn_finish;
    @BindView(R.id.head_view)
    HeaderView headView;
    ChangeWhitelistItemDialog changeItemDialog;
    SaveAsGroupDialog saveGroupDialog;
    PopupAddWhitelistFrom addFromPopup;
    /**
     * Entries passed in by the caller; initData replaces this instance, and updateLayoutMargins
     * sizes the layout from its length.
     */
    ArrayList<GroupMemberListInfoBean.GroupMemberListItem> memberList = new ArrayList<>();
    /**
     * Groups from the last picker result, handed to AddFromGroupActivity on the next group pick.
     */
    ArrayList<GroupListInfoBean.GroupListItem> groupList = new ArrayList<>();
    private PhoneItemAdapter phoneAdapter;
    /**
     * Set in onCreate and cleared on the first focus gain, so the margins are computed once after
     * the root view has been laid out.
     */
    private boolean needsLayout = false;
    private static final int itemHeight = MeetingUtils.dip2px(50);
    private static final int baseTopMargin = MeetingUtils.dip2px(45);
    /**
     * Space kept free below the input row: 77 + 64 + 20 = 161 dp, with each term converted to px
     * separately. It is also used as the list's bottom margin.
     */
    private static final int bottomReserve = MeetingUtils.dip2px(77) + MeetingUtils.dip2px(64) + MeetingUtils.dip2px(20);
    /**
     * Working lists for one import: importedMembers holds the picker's result, and newMembers
     * collects the entries that survive de-duplication. Copy-on-write iterators work on a
     * snapshot, so the worker thread's loops see a stable list.
     */
    private CopyOnWriteArrayList<GroupMemberListInfoBean.GroupMemberListItem> importedMembers = new CopyOnWriteArrayList<>();
    private CopyOnWriteArrayList<GroupMemberListInfoBean.GroupMemberListItem> newMembers = new CopyOnWriteArrayList<>();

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
        iv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addItem();
            }
        });
        // Returning true consumes every editor action, not only Done; only Done adds the entry.
        et_phone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    addItem();
                }
                return true;
            }
        });
        rvWhitelist.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        phoneAdapter = new PhoneItemAdapter(new PhoneItemAdapter.OnPhoneItemListener() {
            @Override
            public void onLeftMenuClick(int position, GroupMemberListInfoBean.GroupMemberListItem item) {
            }

            @Override
            public void onDeleteClick(int position, GroupMemberListInfoBean.GroupMemberListItem item) {
                // Re-layout after removal, so the input row moves up by one item height.
                phoneAdapter.remove(position);
                updateLayoutMargins();
            }

            @Override
            public void onChangeClick(int position, GroupMemberListInfoBean.GroupMemberListItem item) {
                editItem(position, item);
            }
        });
        phoneAdapter.setNewData(memberList);
        rvWhitelist.setAdapter(phoneAdapter);
    }

    /**
     * Any open edit dialog is dismissed first, so at most one is showing. On confirm, the item
     * object itself is updated and set back at its position, so the list keeps its order.
     */
    private void editItem(final int position, final GroupMemberListInfoBean.GroupMemberListItem item) {
        if (changeItemDialog != null) {
            changeItemDialog.dismiss();
            changeItemDialog = null;
        }
        changeItemDialog = new ChangeWhitelistItemDialog(this, item.user_name, item.mobile_number,
                new ChangeWhitelistItemDialog.WhitelistItemListener() {
                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onItemConfirmed(String name, String number) {
                        item.user_name = name;
                        item.mobile_number = number;
                        phoneAdapter.setData(position, item);
                    }
                });
        changeItemDialog.show();
    }

    /**
     * Adds the typed entry at the top of the list. A blank name stops with a toast, and a number
     * already in the adapter stops with another toast. Otherwise MeetingUtils.checkPhoneNumber
     * decides, and the fields are cleared only on success. The add icon and the keyboard Done
     * action both end here.
     */
    private void addItem() {
        String name = et_name.getText().toString();
        String phone = et_phone.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请输入姓名");
            return;
        }
        // Duplicates are found by exact string equality, so "138 0000" and "1380000" count as
        // different numbers.
        if (phoneAdapter.getData() != null && phoneAdapter.getData().size() > 0) {
            boolean exist = false;
            for (GroupMemberListInfoBean.GroupMemberListItem item :
                    (ArrayList<GroupMemberListInfoBean.GroupMemberListItem>) phoneAdapter.getData()) {
                if (phone.equals(item.mobile_number)) {
                    exist = true;
                    break;
                }
            }
            if (exist) {
                ToastUtils.showToast("该号码已添加");
                return;
            }
        }
        if (MeetingUtils.checkPhoneNumber(phone)) {
            phoneAdapter.addData(0, new GroupMemberListInfoBean.GroupMemberListItem(name, phone));
            rvWhitelist.scrollToPosition(0);
            updateLayoutMargins();
            et_name.setText("");
            et_phone.setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The margins need rl_root's real height, which is not known during onCreate.
        needsLayout = true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Window focus toggles whenever dialogs or popups open and close; the flag limits this
        // call to the first gain.
        if (hasFocus && needsLayout) {
            needsLayout = false;
            updateLayoutMargins();
        }
    }

    /**
     * Places the input row below the list: top margin = 45 dp + 50 dp per entry, + 10 dp when the
     * list is non-empty. It is capped at root height − 161 dp reserve − status bar. E.g. 3 entries
     * give 45 + 150 + 10 = 205 dp. On a 640 dp root with a 24 dp status bar, the cap is 640 − 161
     * − 24 = 455 dp, so 205 stays, while 10 entries (555 dp) are cut to 455.
     */
    private void updateLayoutMargins() {
        int size = memberList.size();
        int topMargin = baseTopMargin + itemHeight * size + (size > 0 ? MeetingUtils.dip2px(10) : 0);
        int parentHeight = rl_root.getHeight();
        // Before the first layout pass the root reports 0, so the screen's long side is used
        // instead.
        if (0 == parentHeight) {
            parentHeight = MeetingUtils.getScreenLongSide();
        }
        int reallyHeight = 0;
        int statusBarHeight = MeetingUtils.getStatusBarHeight(this);
        // A reported status bar height of 0 is replaced by 20 dp, so the cap still leaves room at
        // the top.
        if (statusBarHeight == 0) {
            reallyHeight = MeetingUtils.dip2px(20);
        } else {
            reallyHeight = statusBarHeight;
        }
        int maxTopMargin = parentHeight - bottomReserve - reallyHeight;
        topMargin = Math.min(topMargin, maxTopMargin);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ll_add_whitelist.getLayoutParams();
        params.topMargin = topMargin;
        ll_add_whitelist.setLayoutParams(params);
        // The list's bottom margin is always the fixed reserve, whatever the entry count.
        int bottomMargin = bottomReserve;
        params = (RelativeLayout.LayoutParams) rvWhitelist.getLayoutParams();
        params.bottomMargin = bottomMargin;
        rvWhitelist.setLayoutParams(params);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra yields null, which is replaced by an empty list so that size() and
            // the adapter work. With no intent at all, the field keeps its initial empty list.
            memberList = (ArrayList<GroupMemberListInfoBean.GroupMemberListItem>) intent
                    .getSerializableExtra("WhiteListActivity_Phones");
            if (memberList == null) {
                memberList = new ArrayList<>();
            }
        }
    }

    @OnClick({R.id.iv_show_left_back, R.id.iv_frombook, R.id.btn_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_show_left_back:
                finish();
                break;
            case R.id.iv_frombook:
                showAddPopup();
                break;
            case R.id.btn_finish:
                showSaveOptions();
                break;
            default:
                break;
        }
    }

    /**
     * With entries, this offers to save them as a group: cancelling returns the list without
     * saving, and confirming saves first and then returns. With no entries, the empty list is
     * returned at once.
     */
    private void showSaveOptions() {
        if (phoneAdapter.getData() != null && phoneAdapter.getData().size() > 0) {
            if (saveGroupDialog != null) {
                saveGroupDialog.dismiss();
                saveGroupDialog = null;
            }
            saveGroupDialog = new SaveAsGroupDialog(this, new SaveAsGroupDialog.SaveAsGroupDialogListener() {
                @Override
                public void onCancel() {
                    returnResult();
                }

                @Override
                public void onGroupNameConfirmed(String groupName) {
                    saveGroup(groupName);
                }
            });
            saveGroupDialog.show();
        } else {
            returnResult();
        }
    }

    /**
     * Sends every current entry with an empty white_list_group_id under the chosen group name.
     * Both success and error dismiss the progress dialog and return the list, so the caller gets
     * the edited entries whether or not the save worked. On error, the server's message is
     * toasted.
     */
    private void saveGroup(final String groupName) {
        try {
            ArrayList<GroupMemberListInfoBean.GroupMemberListItem> members = (ArrayList<GroupMemberListInfoBean
                    .GroupMemberListItem>) phoneAdapter.getData();
            showStatusDialog(0, "请稍候...");
            JSONArray array = new JSONArray();
            if (members != null) {
                for (GroupMemberListInfoBean.GroupMemberListItem item :
                        members) {
                    JSONObject jObj = new JSONObject();
                    jObj.put("mobile_number", item.mobile_number);
                    jObj.put("white_list_group_id", "");
                    jObj.put("user_name", item.user_name);
                    array.put(jObj);
                }
            }
            MeetingApi.getInstance().addWhiteListGroupMembers(groupName, array, new ApiCallback<CommonBean>() {
                @Override
                public void onSuccess(CommonBean result) {
                    dismissStatusDialog();
                    ToastUtils.showToast("保存成功");
                    returnResult();
                }

                @Override
                public void onError(int code, String errMsg, JSONObject errData) {
                    dismissStatusDialog();
                    ToastUtils.showToast(errMsg);
                    returnResult();
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void returnResult() {
        Intent intent = new Intent();
        // Uses the same key as the input extra, so the caller can pass this result straight back
        // in on the next launch.
        intent.putExtra("WhiteListActivity_Phones", (Serializable) phoneAdapter.getData());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The popup is built once and reused, and is shown under the from-book icon shifted 110 dp
     * left. Request code 1 is the group picker and 0 is the address book; onActivityResult treats
     * both the same way.
     */
    private void showAddPopup() {
        if (addFromPopup == null) {
            addFromPopup = new PopupAddWhitelistFrom(this, new PopupAddWhitelistFrom.OnWhitelistFromClickListener() {
                @Override
                public void onGroupClicked() {
                    Intent intent = new Intent(WhiteListActivity.this, AddFromGroupActivity.class);
                    intent.putExtra("WhiteListActivity_Groups", groupList);
                    startActivityForResult(intent, 1);
                    addFromPopup.dismiss();
                }

                @Override
                public void onBooksClicked() {
                    addFromPopup.dismiss();
                    openAddressBook();
                }
            });
        }
        addFromPopup.showAsDropDown(ivFrombook, MeetingUtils.dip2px(-110), 0);
    }

    private void openAddressBook() {
        Intent intent = new Intent(this, AddressActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Runs on a plain thread. Each imported entry is kept only if its number is in neither
     * memberList nor newMembers, and kept ones go to index 0, so their order is reversed. E.g.
     * imports [A, B, A2], with A2 sharing A's number and an empty memberList, give [A], then [B,
     * A], and A2 is skipped. The UI part then prepends the batch and re-lays out, unless the
     * activity is destroyed.
     */
    public Runnable mergeTask = new Runnable() {
        @Override
        public void run() {
            if (importedMembers != null && importedMembers.size() > 0) {
                for (GroupMemberListInfoBean.GroupMemberListItem item : importedMembers) {
                    boolean exist = false;
                    for (GroupMemberListInfoBean.GroupMemberListItem member : memberList) {
                        // Existing entries are compared by calling equals on their own number, so
                        // each entry in memberList needs a non-null mobile_number.
                        if (member.mobile_number.equals(item.mobile_number)) {
                            exist = true;
                            break;
                        }
                    }
                    for (GroupMemberListInfoBean.GroupMemberListItem member : newMembers) {
                        if (TextUtils.equals(member.mobile_number, item.mobile_number)) {
                            exist = true;
                            break;
                        }
                    }
                    if (!exist) {
                        newMembers.add(0, item);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // destroyed is inherited from BaseActivity; skipping the update keeps the
                        // worker's result from touching views after the screen has gone.
                        if (!destroyed) {
                            dismissStatusDialog();
                            phoneAdapter.addData(0, newMembers);
                            updateLayoutMargins();
                        }
                    }
                });
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both picker results carry the same extras; groupList is replaced by whatever groups the
        // result returns.
        if (resultCode == RESULT_OK && (requestCode == 0 || requestCode == 1)) {
            if (data != null) {
                ArrayList<GroupMemberListInfoBean.GroupMemberListItem> newMemberList = (ArrayList<GroupMemberListInfoBean
                        .GroupMemberListItem>) data.getSerializableExtra("WhiteListActivity_Phones");
                groupList = (ArrayList<GroupListInfoBean.GroupListItem>) data.getSerializableExtra("WhiteListActivity_Groups");
                // An empty or missing member list does nothing, so no progress dialog is opened.
                // Both working lists are cleared before each import, so a previous batch is not
                // merged again.
                if (newMemberList != null && newMemberList.size() > 0) {
                    importedMembers.clear();
                    newMembers.clear();
                    importedMembers.addAll(newMemberList);
                    showStatusDialog(0, "请稍候...");
                    new Thread(mergeTask).start();
                }
            }
        }
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_whitelist;
    }
}
