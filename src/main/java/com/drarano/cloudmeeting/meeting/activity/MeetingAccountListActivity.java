/*
 * Shows the signed-in user's meeting room accounts in a sectioned list and lets the user delete
 * them or add new ones. Each onResume refreshes the user info, then reloads the room list from the
 * server into UserSession; refreshRoomList rebuilds the adapter data from that session copy,
 * marking where each type section starts and counting rooms per type. Deleting and adding go
 * through dialogs, and a finished delete (successful or failed) or a confirmed add reloads the
 * list the same way.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.adapter.MeetingRoomItemAdapter;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.SubAccountDeleteInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.dialog.AddMeetingRoomDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.DeleteMeetingRoomDilaog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

public class MeetingAccountListActivity extends BaseActivity {

    @BindView(R.id.head_view)
    HeaderView headView;

    @BindView(R.id.iv_add_room)
    ImageView ivAddRoom;

    @BindView(R.id.rl_head)
    RelativeLayout rlHead;

    @BindView(R.id.rv_roomlist)
    RecyclerView rvRoomlist;

    MeetingRoomItemAdapter roomAdapter;

    DeleteMeetingRoomDilaog deleteRoomDialog;

    /**
     * Per-type room counts handed to the adapter; the same map is reused and each of its five keys
     * is overwritten on every refresh.
     */
    private HashMap<String, Integer> roomCountMap = new HashMap<>();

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

        roomAdapter = new MeetingRoomItemAdapter(this, new MeetingRoomItemAdapter.OnRoomDeleteListener() {
            @Override
            public void onDelete(MeetingAccountInfoBean.MeetingAccountInfo accountInfo) {
                // 弹出删除提示框，在提示框中点击确认后，调用删除接口进行删除
                showDeleteDialog(accountInfo);
            }
        });

        rvRoomlist.setAdapter(roomAdapter);
        rvRoomlist.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvRoomlist.setItemAnimator(null);

        // Users whose type is "1" or "0" get the add button hidden; INVISIBLE keeps its space in
        // the header layout.
        if (UserSession.getInstance().getUserInfo() != null && (UserSession.getInstance()
                .getUserInfo().type.equals("1") || UserSession.getInstance()
                .getUserInfo().type.equals("0"))) {
            ivAddRoom.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onResume() {
        // Loading here rather than in initData refreshes the list every time the screen returns to
        // the foreground.
        super.onResume();
        // 请求用户信息
        fetchUserInfo();
    }

    /**
     * 获取用户信息
     */
    private void fetchUserInfo() {
        MeetingApi.getInstance().refreshUserInfo(new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                // The room list is requested only after the user info call succeeds with a
                // non-null body.
                if (userInfoBean != null) {
                    loadAccountList();
                }
            }

            @Override
            public void onError(int error, String msg, JSONObject json) {
                ToastUtils.showToast(msg);
            }
        });
    }

    public void refreshRoomList() {
        // The list is a new ArrayList so the later remove(0) leaves UserSession's list intact, but
        // the item objects are shared, so local_show_type is written onto the session's entries.
        ArrayList<MeetingAccountInfoBean.MeetingAccountInfo> list = new ArrayList<>();
        list.addAll(UserSession.getInstance().getAccountList());
        String currentType = "";
        int type1Length = 0;
        int type0Length = 0;
        int type2Length = 0;
        int type3Length = 0;
        for (int i = 0; i < list.size(); i++) {
            MeetingAccountInfoBean.MeetingAccountInfo item = list.get(i);
            // local_show_type marks the first item of each run of equal types as a section start,
            // except a run that follows a run of type "4". Example: types 1,0,0,4,2 give true,
            // true, false, true, false.
            if (!item.type.equals(currentType)) {
                if (currentType.equals("4")) {
                    item.local_show_type = false;
                } else {
                    item.local_show_type = true;
                }
                currentType = item.type;
            } else {
                item.local_show_type = false;
            }
            // Type "4" is counted together with type "0"; for the example above type0Length ends
            // at 3 and types outside "0" to "4" are not counted.
            switch (item.type) {
                case "0":
                    type0Length++;
                    break;
                case "1":
                    type1Length++;
                    break;
                case "2":
                    type2Length++;
                    break;
                case "3":
                    type3Length++;
                    break;
                case "4":
                    type0Length++;
                    break;
            }
        }
        // Keys "4" and "0" therefore carry the same combined count.
        roomCountMap.put("4", type0Length);
        roomCountMap.put("3", type3Length);
        roomCountMap.put("2", type2Length);
        roomCountMap.put("1", type1Length);
        roomCountMap.put("0", type0Length);

        roomAdapter.setTypeCounts(roomCountMap);

        // For type "1" users the first entry is dropped from the displayed list after counting, so
        // the counts passed above still include it; remove(0) needs the list to be non-empty.
        if (UserSession.getInstance().getUserInfo() != null && UserSession.getInstance()
                .getUserInfo().type.equals("1")) {
            list.remove(0);
        }

        roomAdapter.setNewData(list);

    }

    AddMeetingRoomDialog addRoomDialog;

    /**
     * Any earlier dialog is dismissed and replaced, so the field always holds the latest one.
     */
    private void showDeleteDialog(MeetingAccountInfoBean.MeetingAccountInfo accountInfo) {
        if (deleteRoomDialog != null) {
            deleteRoomDialog.dismiss();
            deleteRoomDialog = null;
        }

        deleteRoomDialog = new DeleteMeetingRoomDilaog(this, new DeleteMeetingRoomDilaog.OnDeleteRoomListener() {
            @Override
            public void onConfirm() {
                deleteAccount(accountInfo);
            }

            @Override
            public void onCancel() {
                deleteRoomDialog.dismiss();
            }
        });
        deleteRoomDialog.show();

    }

    private void deleteAccount(MeetingAccountInfoBean.MeetingAccountInfo accountInfo) {
        // Both outcomes reload the list, so the display follows the server state even after a
        // failure.
        MeetingApi.getInstance().deleteSubAccount(accountInfo.id, new ApiCallback<SubAccountDeleteInfoBean>() {
            @Override
            public void onSuccess(SubAccountDeleteInfoBean r) {
                ToastUtils.showToast("删除成功");
                loadAccountList();
            }

            @Override
            public void onError(int error, String msg, JSONObject json) {
                ToastUtils.showToast(msg);
                // 失败时同样刷新列表
                loadAccountList();
            }
        });
    }

    @Override
    protected void initData() {


    }

    private void loadAccountList() {
        MeetingApi.getInstance().getMeetingRoomList(new ApiCallback<MeetingAccountInfoBean>() {
            @Override
            public void onSuccess(MeetingAccountInfoBean r) {
                // The response is saved into UserSession before refreshRoomList, which reads the
                // list back from there.
                UserSession.getInstance().saveAccountList(r.data);
                refreshRoomList();
            }

            @Override
            public void onError(int error, String msg, JSONObject json) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * The only handled click is the add button, which opens the add-room dialog.
     */
    public 
    @OnClick({R.id.iv_add_room})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_room: {
                // 弹出添加房间的弹框，确认后刷新列表
                showAddRoomDialog();
            }
            break;
        }
    }

    private void showAddRoomDialog() {
        if (addRoomDialog != null) {
            addRoomDialog.dismiss();
            addRoomDialog = null;
        }

        // Confirming ignores the entered name and password and only reloads the list.
        addRoomDialog = new AddMeetingRoomDialog(this, new AddMeetingRoomDialog.AddMeetingRoomListener() {
            @Override
            public void onConfirm(String name, String pass) {

                loadAccountList();
            }

            @Override
            public void onCancel() {

            }
        });

        addRoomDialog.show();

    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meetingroomlist;
    }

}
