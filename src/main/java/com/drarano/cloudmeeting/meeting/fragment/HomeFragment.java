/*
 * Drives the home screen: it shows the current meeting account, refreshes user and account data
 * from the server, and starts the join, start, schedule and screen-share flows. Data is refreshed
 * on resume, when the fragment is shown again and on a later network reconnect; fetchUserInfo
 * chains into fetchAccountInfo, which stores the account in UserSession and redraws the header
 * through refreshRoomView. Joining goes through joinByLink and MeetingJoinManager, ending in a
 * participant join or a host start via MeetingJoiner. The meetingMode field, set before each join,
 * decides in onMeetingStarted whether the meeting is only recorded (0) or also starts screen
 * sharing (1), and onMeetingStatusChanged tears sharing down again.
 */
package com.drarano.cloudmeeting.meeting.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseFragment;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.activity.PreJoinActivity;
import com.drarano.cloudmeeting.meeting.activity.PreStartMeetingActivity;
import com.drarano.cloudmeeting.meeting.activity.RechargeActivity;
import com.drarano.cloudmeeting.meeting.activity.ScheduleMeetingActivity;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingName;
import com.drarano.cloudmeeting.meeting.bean.db.JoinMeetingWithLoginItem;
import com.drarano.cloudmeeting.meeting.bean.db.LoginUserInAllType;
import com.drarano.cloudmeeting.meeting.bean.db.ShareScreenWithLoginItem;
import com.drarano.cloudmeeting.meeting.bean.event.MeetingAccountChangeEvent;
import com.drarano.cloudmeeting.meeting.bean.event.NetChangeEvent;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.db.HistoryTable;
import com.drarano.cloudmeeting.meeting.db.JoinMeetingDao2;
import com.drarano.cloudmeeting.meeting.db.LoginAllTypeDbUtils;
import com.drarano.cloudmeeting.meeting.db.MeetingPasswordStore;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.RequestConstants;
import com.drarano.cloudmeeting.meeting.util.share.ShareListenerManager;
import com.drarano.cloudmeeting.meeting.util.share.ShareScreenController;
import com.drarano.cloudmeeting.meeting.util.ActivityNavigator;
import com.drarano.cloudmeeting.meeting.util.MeetingCutDownManager;
import com.drarano.cloudmeeting.meeting.util.MeetingConfig;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.dialog.EndTimeDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.MeetingAccountListDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.ShareScreenDialog;
import com.drarano.cloudmeeting.sdk.meeting.MeetingJoiner;
import com.belrozo.videobox.VideoBoxApplication;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import us.zoom.androidlib.utils.ZmNetworkUtils;
import us.zoom.sdk.JoinMeetingOptions;
import us.zoom.sdk.JoinMeetingParams;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/**
 * Registered as a ShareListener only inside the share branch of onMeetingStarted, and removed
 * again when a sharing meeting disconnects or moves to the waiting room.
 */
public class HomeFragment extends BaseFragment implements ShareListenerManager.ShareListener, MeetingServiceListener {

    /**
     * Meeting number handed in from outside before the fragment loads; initData joins it once and
     * then clears it, so a later initData does not join again.
     */
    public static String pendingMeetingNo = "";
    /**
     * Static, so the last active sharer survives across fragment instances; onShareActiveUser
     * passes it to the controller as the previous value before overwriting it.
     */
    private static long activeShareUserId = -1L;

    @BindView(R.id.ll_join)
    ImageView ll_join;
    @BindView(R.id.ll_initiate)
    ImageView ll_initiate;
    @BindView(R.id.ll_plan)
    ImageView ll_plan;
    @BindView(R.id.ll_share)
    ImageView ll_share;
    @BindView(R.id.ll_meeting_room_change)
    LinearLayout llMeetingRoomChange;

    /**
     * Join target chosen in the share dialog; it is read later by startShareScreen and
     * onActivityResult, after the permission round trips.
     */
    private String shareTarget;

    private String customMeetingId;
    /**
     * Screen-capture result kept from startShareScreen so onMeetingStarted can start the share
     * session once the meeting is joined.
     */
    private Intent mScreenInfoData;

    @BindView(R.id.tv_meeting_room_name)
    TextView tvMeetingRoomName;
    @BindView(R.id.iv_meeting_room_change)
    ImageView ivMeetingRoomChange;
    @BindView(R.id.tv_account_capacity)
    TextView tvAccountCapacity;
    @BindView(R.id.tv_account_type)
    TextView tvAccountType;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_hint_1)
    TextView tv_hint_1;

    private ShareScreenController shareScreenController;

    /**
     * Stays false until the first NetChangeEvent arrives, so that first event only arms later
     * refreshes and does not trigger one itself.
     */
    private boolean netReady = false;

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(args);
        return homeFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initData() {
        // Resetting firstLoad makes the next refreshRoomView run checkAccountStatus again for this
        // view.
        firstLoad = true;
        netReady = false;
        // Built here so sharing can work at once; onZoomInitialized replaces it after a successful
        // SDK init.
        shareScreenController = new ShareScreenController(getActivity(), null);

        if (!TextUtils.isEmpty(pendingMeetingNo)) {
            // Mode 0 must be set before joinByLink so onMeetingStarted records a plain join
            // instead of starting a share.
            meetingMode = 0;
            joinByLink(pendingMeetingNo);
            pendingMeetingNo = "";
        }

        // When the environment constant's ordinal is 1, the welcome hint text is replaced with a
        // fixed string.
        if (RequestConstants.env.ordinal() == 1) {
            tv_hint_1.setText("欢迎使用示例会议(测试)");
        }
    }
    /**
     * Restyles the header from the current meeting account, and does nothing when there is none.
     * White text and a white badge are set first as defaults; only the "0", "1" and "4" branch
     * overrides them with gold. An unlisted type keeps the defaults and the previous background
     * and icon.
     */
    private void updateAccountInfo() {
        MeetingAccountInfoBean.MeetingAccountInfo accountInfo = UserSession.getInstance().getCurrentMeetingAccount();
        if (accountInfo != null) {
            tvAccountCapacity.setText(getString(R.string.large_capacity_2, accountInfo.largeCapacity));
            tvAccountCapacity.setVisibility(View.VISIBLE);
            tvAccountType.setVisibility(View.VISIBLE);
            tv_hint_1.setTextColor(getResources().getColor(R.color.white));
            tvAccountType.setTextColor(getResources().getColor(R.color.white));
            tvAccountType.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_account_type_bg_white));
            switch (accountInfo.type) {
                case "3":
                    rlTitle.setBackgroundResource(R.drawable.home_pic_bg_title_person);
                    tvAccountType.setText(getString(R.string.account_type_person));
                    Drawable drawablePerson = getResources().getDrawable(R.drawable.home_ic_person);
                    // Compound drawables are drawn only with bounds set, so each icon is sized to
                    // its own minimum size before setCompoundDrawables.
                    drawablePerson.setBounds(0, 0, drawablePerson.getMinimumWidth(), drawablePerson.getMinimumHeight());
                    tvAccountType.setCompoundDrawables(drawablePerson, null, null, null);
                    break;
                case "0":
                case "1":
                case "4":
                    rlTitle.setBackgroundResource(R.drawable.home_pic_bg_title_business);
                    tv_hint_1.setTextColor(getResources().getColor(R.color.gold));
                    tvAccountType.setText(getString(R.string.account_type_business));
                    tvAccountType.setTextColor(getResources().getColor(R.color.gold));
                    tvAccountType.setBackgroundDrawable(getResources().getDrawable(R.drawable.home_account_type_bg_gold));
                    Drawable drawableBusiness = getResources().getDrawable(R.drawable.home_ic_business);
                    drawableBusiness.setBounds(0, 0, drawableBusiness.getMinimumWidth(), drawableBusiness.getMinimumHeight());
                    tvAccountType.setCompoundDrawables(drawableBusiness, null, null, null);
                    break;
                case "2":
                    rlTitle.setBackgroundResource(R.drawable.home_pic_bg_title_professional);
                    tvAccountType.setText(getString(R.string.account_type_professional));
                    Drawable drawableProfessional = getResources().getDrawable(R.drawable.home_ic_professional);
                    drawableProfessional.setBounds(0, 0, drawableProfessional.getMinimumWidth(), drawableProfessional.getMinimumHeight());
                    tvAccountType.setCompoundDrawables(drawableProfessional, null, null, null);
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // EventBus throws when the same subscriber is registered twice, so the check guards
        // against a repeated onCreate on a retained instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Subscribe
    public void onEventMainThread(NetChangeEvent netChange) {
        // Trace: the first event, whether connected or not, takes the else branch and only sets
        // netReady; each later event with isConnect true calls refreshData, while a later
        // disconnect leaves netReady true.
        if (netChange != null) {
            if (netChange.isConnect && netReady) {
                refreshData();
            } else {
                netReady = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(MeetingAccountChangeEvent event) {
        if (event != null) {
            refreshRoomView();
            if (event.meetingAccountInfo == null) {
                fetchUserInfo();
            }
        }
    }

    /**
     * Fires both requests at once; only the fetchUserInfo chain updates state here, because both
     * prefetch callbacks do nothing.
     */
    private void refreshData() {
        prefetchUserInfo();
        fetchUserInfo();
    }

    /**
     * On success, three steps run in order: the downgrade prompt flag may be re-armed, a login
     * record is saved, then fetchAccountInfo(true) refreshes the account silently. A null bean
     * stops the chain, but null data still reaches fetchAccountInfo. Errors are ignored, so the
     * header keeps its old state.
     */
    private void fetchUserInfo() {
        MeetingApi.getInstance().requestUserInfo(new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
                if (userInfoBean == null) {
                    return;
                }
                User data = userInfoBean.data;
                if (data != null) {
                    //给予降级提示、每天只提示一次
                    if (data.type.equals("2") || data.type.equals("4")) {
                        // The stored time defaults to 0, so with no saved value the gap is always
                        // over a day and the flag is set.
                        long showGapTime = SpUtils.getLong(App.getInstance(), "sp_show_downgrade_dialog_gap_time", 0L);
                        // 24 * 60 * 60 * 1000 = 86,400,000 ms; e.g. a time saved 23 hours ago
                        // leaves the flag as it is, one saved 25 hours ago sets it.
                        if ((System.currentTimeMillis() - showGapTime) > 24 * 60 * 60 * 1000) {//超过间隔时间，允许再提示一次
                            SpUtils.putBoolean(App.getInstance(), "sp_show_downgrade_dialog", true);
                        }
                    }
                    // A login record is saved only when an activity is attached, the user id is
                    // non-empty and the login-with-account flag was stored as true.
                    if (getActivity() != null && !TextUtils.isEmpty(data.id)
                            && SpUtils.getBoolean(getActivity(), "sp_login_with_account", false)) {
                        // Types "1" and "0" are saved as the business kind; every other type,
                        // including "2" and "4", is saved as the person kind.
                        if (data.type.equals("1") || data.type.equals("0")) {
                            LoginAllTypeDbUtils.save(new LoginUserInAllType(data.id, data.email, data.password, data.avatar_path, LoginUserInAllType.LoginUserInAllType_BUSINESS));
                        } else {
                            LoginAllTypeDbUtils.save(new LoginUserInAllType(data.id, data.email, data.password, data.avatar_path, LoginUserInAllType.LoginUserInAllType_PERSON));
                        }
                    }
                }
                fetchAccountInfo(true);
            }

            @Override
            public void onError(int code, String message, JSONObject curJSONObject) {

            }
        });
    }

    private void prefetchUserInfo() {
        MeetingApi.getInstance().requestUserDetail(new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean userInfoBean) {
            }

            @Override
            public void onError(int code, String message, JSONObject curJSONObject) {
            }
        });
    }

    private boolean accountSwitching = false;
    /**
     * When silent is false the account list dialog is shown after the data arrives; both callbacks
     * clear accountSwitching so the room-change button works again, and both redraw the header.
     */
    private void fetchAccountInfo(final boolean silent) {
        MeetingApi.getInstance().requestMeetingAccountInfo(new ApiCallback<MeetingAccountInfoBean>() {
            @Override
            public void onSuccess(MeetingAccountInfoBean meetingAccountInfoBean) {
                accountSwitching = false;
                // UserSession must be updated before showAccountListDialog and refreshRoomView,
                // since both read the account list from it.
                UserSession.getInstance().setMeetingAccountInfo(meetingAccountInfoBean.data);
                if (!silent) {
                    showAccountListDialog();
                }
                refreshRoomView();//更新右上角房间数据状态
            }

            @Override
            public void onError(int code, String message, JSONObject curJSONObject) {
                accountSwitching = false;
                refreshRoomView();
            }
        });
    }
    private boolean firstLoad = true;
    /**
     * Returns while views are unbound, so callbacks and events that arrive before the layout is
     * bound change nothing. The name falls back to an empty string when there is no current
     * account.
     */
    private void refreshRoomView() {
        if (tvMeetingRoomName == null) {
            return;
        }
        updateAccountInfo();
        MeetingAccountInfoBean.MeetingAccountInfo accountInfo = UserSession.getInstance().getCurrentMeetingAccount();
        if (accountInfo != null) {
            tvMeetingRoomName.setText(accountInfo.userName);
        } else {
            tvMeetingRoomName.setText("");
        }

        // The switch icon appears only with two or more accounts; INVISIBLE instead of GONE keeps
        // its space in the layout.
        if (UserSession.getInstance().getMeetingAccountList() != null && UserSession.getInstance().getMeetingAccountList().size() > 1) {
            ivMeetingRoomChange.setVisibility(View.VISIBLE);
        } else {
            ivMeetingRoomChange.setVisibility(View.INVISIBLE);
        }
        // checkAccountStatus runs once per initData, on the first header refresh after it.
        if (firstLoad) {
            firstLoad = false;
            checkAccountStatus();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the switch back to visible refreshes; hiding the fragment sends no request.
        if (!hidden) {
            refreshData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Success clears the stored downgrade flag. Only error codes 100050 and 100051 that come with
     * a JSON body open the end-time dialog; every other error is ignored.
     */
    private void checkAccountStatus() {
        final String userId = UserSession.getInstance().getUserID();
        MeetingApi.getInstance().checkAccountStatus(userId, new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean result) {
                SpUtils.remove(App.getInstance(), "sp_show_downgrade_dialog");
            }

            @Override
            public void onError(int code, String message, JSONObject curJSONObject) {
                if ((code == 100050 || code == 100051) && curJSONObject != null) {
                    // optString returns an empty string for a missing key, so the dialog receives
                    // empty fields instead of null.
                    String userName = curJSONObject.optString("user_name");
                    String endTime = curJSONObject.optString("end_time");
                    String mobile = curJSONObject.optString("mobile");
                    String oldType = curJSONObject.optString("oldType");
                    String Type = curJSONObject.optString("Type");
                    String DisplayRechargeButton = curJSONObject.optString("DisplayRechargeButton");//弹窗后续操作选项
                    if (code == 100051) {
                        showEndTimeDialog(code, userId, message, new String[]{userName, endTime, mobile}, oldType, Type, DisplayRechargeButton);
                    } else {
                        showEndTimeDialog(code, userId, message, new String[]{userName, endTime, mobile}, oldType, Type, DisplayRechargeButton);
                    }
                }
            }
        });
    }

    /**
     * The previous dialog is dismissed first, so at most one end-time dialog is open; confirming
     * opens RechargeActivity.
     */
    private void showEndTimeDialog(int erroFlagCode, String userId, String message, String[] info, String oldType, String Type, String DisplayRechargeButton) {
        if (endTimeDialog != null) {
            endTimeDialog.dismiss();
        }
        // Looks up the account by the user id captured when the status check was sent, not the
        // account that is current now.
        MeetingAccountInfoBean.MeetingAccountInfo meetingAccountInfo = UserSession.getInstance().getMeetingAccount(userId);
        endTimeDialog = new EndTimeDialog(getActivity(), erroFlagCode, meetingAccountInfo, message, info, oldType, Type, DisplayRechargeButton, new EndTimeDialog.OnEndTimeListener() {
            @Override
            public void onConfirm() {
                Intent i = new Intent(getActivity(), RechargeActivity.class);
                startActivity(i);
            }

            @Override
            public void onCancel() {

            }
        });
        endTimeDialog.show();
    }

    EndTimeDialog endTimeDialog;
    MeetingAccountListDialog accountListDialog;

    @OnClick({R.id.ll_join, R.id.ll_initiate, R.id.ll_plan, R.id.ll_share, R.id.ll_meeting_room_change})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_initiate:
                ActivityNavigator.start(getActivity(), PreStartMeetingActivity.class);
                break;
            case R.id.ll_join:
                ActivityNavigator.start(getActivity(), PreJoinActivity.class);
                break;
            case R.id.ll_plan:
                ActivityNavigator.start(getActivity(), ScheduleMeetingActivity.class);
                break;
            case R.id.ll_share:
                // The dialog stays open on an empty target. A non-empty target is saved in
                // shareTarget before the permission request, because the later steps read it from
                // there.
                shareScreenDialog = new ShareScreenDialog(this.getActivity(), new ShareScreenDialog.ShareListener() {
                    @Override
                    public void onShare(String target) {
                        if (!TextUtils.isEmpty(target)) {
                            shareTarget = target;
                            if (shareScreenController != null) {
                                shareScreenController.askScreenSharePermission();
                            }
                            shareScreenDialog.dismiss();
                        }
                    }
                });
                shareScreenDialog.show();
                break;
            case R.id.ll_meeting_room_change:
                // Ignores taps while a fetch is in flight; fetchAccountInfo clears the flag in
                // both of its callbacks.
                if (accountSwitching) {
                    return;
                }
                accountSwitching = true;
                // Non-silent fetch, so the list dialog opens with fresh data once it arrives.
                fetchAccountInfo(false);
                break;
        }
    }

    /**
     * Any open list dialog is dismissed first; with one account or none, no new dialog opens.
     * After a switch, checkAccountStatus checks the newly chosen account.
     */
    private void showAccountListDialog() {
        if (accountListDialog != null) {
            accountListDialog.dismiss();
        }
        if (UserSession.getInstance().getMeetingAccountList() == null || UserSession.getInstance().getMeetingAccountList().size() <= 1) {
            return;
        }
        accountListDialog = new MeetingAccountListDialog(getActivity(), new MeetingAccountListDialog.OnAccountSwitchListener() {
            @Override
            public void onAccountSwitched() {
                checkAccountStatus();
            }
        });
        accountListDialog.show();
    }

    @Override
    protected void initViews() {
        // Caps the room name at the screen's short side minus 100 dp; e.g. if the short side is
        // 1080 px and dip2px(100) gives 300 px, the limit is 780 px.
        int width = MeetingUtils.getScreenShortSide()- MeetingUtils.dip2px(100.0F);
        tvMeetingRoomName.setMaxWidth(width);
    }

    private ShareScreenDialog shareScreenDialog;

    @SuppressLint("NewApi")
    public void startShareScreen(Intent data) {

        if (null == data) {
            return;
        }
        // Stored before the overlay check, so the capture data is still there when
        // onActivityResult resumes the flow.
        mScreenInfoData = data;
        // Below API 23 there is no runtime overlay permission, so the join goes ahead directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(getActivity())) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getActivity().getPackageName()));
                // Request code 1002 is the one onActivityResult matches to resume sharing.
                startActivityForResult(intent, 1002);
                return;
            }
        }
        // Mode 1 makes onMeetingStarted take the share branch once the meeting is joined.
        meetingMode = 1;
        joinByLink(shareTarget);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On return from the settings screen, the permission is checked again: if still
                // denied a toast is shown and nothing joins; if granted the same share join runs
                // as in startShareScreen.
                if (!Settings.canDrawOverlays(getActivity())) {
                    ToastUtils.showShort("悬浮窗权限打开失败，无法共享屏幕");
                } else {
                    ToastUtils.showShort("即将开始共享屏幕...");
                    meetingMode = 1;

                    joinByLink(shareTarget);
                }
            }
        }
    }

    @Override
    public void onShareActiveUser(long userId) {
        if (shareScreenController != null) {
            // Passes the previous sharer and then the new one, so the controller sees the change;
            // the static field is updated afterwards.
            shareScreenController.onActiveShareUserChanged(activeShareUserId, userId);
        }
        activeShareUserId = userId;
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        // Statuses are matched by enum name, so each branch depends on those exact names.
        if (meetingStatus.name().equals("MEETING_STATUS_INMEETING")) {
            onMeetingStarted(ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingTopic());
        }
        // On disconnect, App is notified, sharing is stopped and the share listener removed only
        // in share mode, and the countdown registration made in joinByLink is always dropped.
        if (meetingStatus.name().equals("MEETING_STATUS_DISCONNECTING")) {
            App.getInstance().onMeetingDisconnecting();
            if (meetingMode == 1) {
                if (shareScreenController != null) {
                    shareScreenController.stopShare();
                }
                ShareListenerManager.getInstance().removeListener(this);
            }

            MeetingCutDownManager.unregister(this);
        } else if (meetingStatus.name().equals("MEETING_STATUS_IN_WAITING_ROOM")) {
            if (meetingMode == 1) {
                if (shareScreenController != null) {
                    shareScreenController.stopShare();
                }
                ShareListenerManager.getInstance().removeListener(this);
            }

        }
    }

    /**
     * Returns when no activity is attached. Both modes store the meeting under the key
     * customMeetingId + userKey, e.g. "123" and "abc" give "123abc". Mode 0 writes a join-history
     * row and saves the password. Mode 1 writes a share row, updates the stored join password and
     * then toggles sharing.
     */
    private void onMeetingStarted(final String topic) {
        if (getActivity() == null) {
            return;
        }
        if (meetingMode == 0) {
            if (!TextUtils.isEmpty(customMeetingId)) {
                String userKey = UserSession.getInstance().getUserKey();
                String meetingPassword = ZoomSDK.getInstance().getInMeetingService().getMeetingPassword();
                JoinMeetingDao2.insert(new JoinMeetingWithLoginItem(customMeetingId + userKey, customMeetingId, userKey, topic, System.currentTimeMillis(), meetingPassword));
                MeetingPasswordStore.savePassword(customMeetingId + userKey, meetingPassword);
            }
            getActivity();
        } else {
            // Added before the share starts so active-sharer changes reach onShareActiveUser; it
            // is removed again on disconnect or in the waiting room.
            ShareListenerManager.getInstance().addListener(this);
            if (!TextUtils.isEmpty(customMeetingId)) {
                String userKey = UserSession.getInstance().getUserKey();
                String meetingPassword = ZoomSDK.getInstance().getInMeetingService().getMeetingPassword();
                MeetingPasswordStore.insert(new ShareScreenWithLoginItem(customMeetingId + userKey, customMeetingId, userKey, topic, System.currentTimeMillis(), meetingPassword));
                JoinMeetingDao2.updatePassword(customMeetingId + userKey, meetingPassword);
            }
            if (shareScreenController != null) {
                // When the share lock is on, a toast is shown and no share starts.
                if (shareScreenController.isShareLocked()) {
                    ToastUtils.showLong("仅主持人可在此会议中共享");
                    return;
                }
                // Toggles: starts a session with the stored capture data when not sharing,
                // otherwise stops the running share.
                if (!shareScreenController.isSharingOut()) {
                    shareScreenController.startShareScreenSession(mScreenInfoData);
                } else {
                    shareScreenController.stopShare();
                }
            }
        }
    }

    @Override
    public void onZoomInitialized(int stateCode) {
        super.onZoomInitialized(stateCode);
        // Only state code 0 replaces the controller; any other code keeps the one made in
        // initData.
        if (stateCode == 0) {
            shareScreenController = new ShareScreenController(getActivity(), null);
        }
    }

    /**
     * Defaults to 1 and keeps the last value set: initData sets 0 only when a pending meeting
     * number exists, and the share paths set 1.
     */
    private int meetingMode = 1;

    /**
     * The countdown manager is registered only once the SDK is initialized. customMeetingId is set
     * in either branch before the join or start call, because joinMeeting and onMeetingStarted
     * read it. Join errors are ignored.
     */
    private void joinByLink(final String joinTarget) {
        if (isZoomInitialized()) {
            MeetingCutDownManager.register(getActivity(), this);
        }
        MeetingJoinManager.join(getActivity(), joinTarget, new MeetingJoinManager.JoinResultCallback() {
            @Override
            public void onJoinReady(String meetingId, String virtualMeetingId, String userId, String pmi, String userRole, String nickName, boolean optionAudioBoth) {
                // A participant join keeps the virtual meeting id, while a host start below keeps
                // the raw join target.
                customMeetingId = virtualMeetingId;
                joinMeeting(meetingId, nickName, optionAudioBoth);
            }

            @Override
            public void onHostJoinReady(String userId, String virtualMeetingId, String meetingId, String zoomToken, String zoomAccessToken, boolean optionAudioBoth) {
                customMeetingId = joinTarget;
                MeetingJoiner.getInstance().startMeeting(getActivity(), userId, virtualMeetingId, meetingId, zoomToken, zoomAccessToken, optionAudioBoth);
            }

            @Override
            public void onJoinError(int code, String message) {

            }
        });
    }

    /**
     * Without a data network only a toast is shown and nothing joins. The display name falls back
     * to the session default when empty. The password is looked up by meeting number, custom id
     * and user key. After the join call, the display name used is saved as the last name for the
     * account email; this step is skipped when there is no email.
     */
    private void joinMeeting(String meetingNo, String initiatorName, boolean noDrivingMode) {
        if (!ZmNetworkUtils.hasDataNetwork(VideoBoxApplication.getInstance())) {
            ToastUtils.showShort("网络异常，请检查您的网络");
        } else {
            JoinMeetingParams params = new JoinMeetingParams();
            params.meetingNo = meetingNo;
            params.displayName = TextUtils.isEmpty(initiatorName) ? UserSession.getDefaultDisplayName() : initiatorName;

            JoinMeetingOptions opts = new JoinMeetingOptions();
            //记录本地加入会议的入会码
            App.getInstance().recordJoinMeetingNo(customMeetingId, meetingNo);

            opts.no_driving_mode = MeetingConfig.getInstance().no_driving_mode;
            opts.custom_meeting_id = customMeetingId;
            params.password = JoinMeetingDao2.getPassword(meetingNo, customMeetingId, UserSession.getInstance().getUserKey());

            MeetingJoiner.getInstance().joinMeeting(getActivity(), params, opts, noDrivingMode);
            String accountEmail = UserSession.getAccountEmail();
            if (TextUtils.isEmpty(accountEmail)) {
                return;
            }
            JoinMeetingName joinMeetingName = new JoinMeetingName();
            joinMeetingName.accountEmail = accountEmail;
            joinMeetingName.joinMeetingName = params.displayName;
            HistoryTable.save(joinMeetingName);//保存最后一次的入会昵称
        }
    }

    @Override
    public void onShareUserReceivingStatus(long l) {

    }

    public void reloadContent() {

    }
}
