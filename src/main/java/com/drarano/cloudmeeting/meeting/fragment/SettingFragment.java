/*
 * Builds the settings tab: it shows the signed-in user's name, avatar, certification and dial-in
 * badges, and a summary of the meeting account, and sends each row tap to another screen or a
 * call-us dialog. Data reaches the views in two stages. refreshUserInfo asks MeetingApi for the
 * user profile and, on success, chains into fetchUserInfo, whose result makes updateAccountInfo
 * redraw from the account cached in UserSession. Refreshes start on resume, when the fragment is
 * shown again, and on three EventBus events, so the fragment stays registered from onCreate until
 * onDestroy. The pendingAvatarRefresh flag carries one avatar-change request to the next
 * successful profile response, which copies the new avatar into the local login database.
 */
package com.drarano.cloudmeeting.meeting.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drarano.cloudmeeting.BaseFragment;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.activity.AboutActivity;
import com.drarano.cloudmeeting.meeting.activity.AccountInfoActivity;
import com.drarano.cloudmeeting.meeting.activity.EditPMIActivity;
import com.drarano.cloudmeeting.meeting.activity.GroupListActivity;
import com.drarano.cloudmeeting.meeting.activity.MeetingAccountListActivity;
import com.drarano.cloudmeeting.meeting.activity.MeetingSettingActivity;
import com.drarano.cloudmeeting.meeting.activity.SettingActivity;
import com.drarano.cloudmeeting.meeting.bean.db.LoginUserInAllType;
import com.drarano.cloudmeeting.meeting.bean.event.MeetingAccountChangeEvent;
import com.drarano.cloudmeeting.meeting.bean.event.NetChangeEvent;
import com.drarano.cloudmeeting.meeting.bean.event.PMIEvent;
import com.drarano.cloudmeeting.meeting.bean.event.RefreshUserInfoEvent;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.User;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.db.LoginAllTypeDbUtils;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.RequestConstants;
import com.drarano.cloudmeeting.meeting.util.ActivityNavigator;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.view.ItemView;
import com.drarano.cloudmeeting.meeting.view.dialog.MenuDialogs;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

/**
 * Description: 设置模块
 */
public class SettingFragment extends BaseFragment {
    @BindView(R.id.tv_account_num)
    TextView tvAccountNum;
    @BindView(R.id.tv_large_capacity)
    TextView tv_large_capacity;
    @BindView(R.id.tv_use_time)
    TextView tv_use_time;
    @BindView(R.id.tv_account_name)
    TextView tv_account_name;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.v_divider)
    View v_divider;
    @BindView(R.id.ll_account)
    RelativeLayout llAccount;
    @BindView(R.id.item_group_manager)
    ItemView itemGroupManager;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cert_state)
    TextView tvCertState;
    @BindView(R.id.tv_dial_in_status)
    TextView tvDialInStatus;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.item_meeting_room_name)
    ItemView itemMeetingRoomName;
    @BindView(R.id.item_call_us)
    ItemView itemCallUs;
    @BindView(R.id.item_useManual)
    ItemView item_useManual;
    @BindView(R.id.item_pmi)
    ItemView item_pmi;
    @BindView(R.id.item_about)
    ItemView item_about;
    @BindView(R.id.item_meeting)
    ItemView item_meeting;
    @BindView(R.id.item_setting)
    ItemView item_setting;

    /**
     * 待刷新头像标识
     */
    private boolean pendingAvatarRefresh = false;

    /**
     * 获取SettingFragment
     */
    public static SettingFragment newInstance() {
        Bundle args = new Bundle();
        SettingFragment fragment = new SettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Registration comes before super.onCreate and is guarded because EventBus throws if the
        // same subscriber registers twice. The matching unregister is in onDestroy, so events keep
        // arriving while the fragment is paused or hidden.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        super.onCreate(savedInstanceState);
    }

    @Subscribe
    public void onEventMainThread(NetChangeEvent event) {
        // Only a reconnect with no user in UserSession reloads the profile; disconnects, and
        // reconnects while a user is cached, are ignored.
        if (event != null) {
            if (event.isConnect) {
                if (UserSession.getInstance().getUser() == null) {
                    refreshUserInfo();
                }
            }
        }
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initViews() {
        // Uses the account already cached in UserSession so the group-manager row is set before
        // any network reply. Types "3" and "2" hide it and "1", "0" and "4" show it; any other
        // type, or no cached account, leaves the layout default. updateAccountInfo repeats this
        // switch after each account fetch.
        MeetingAccountInfoBean.MeetingAccountInfo model = UserSession.getInstance().getMeetingAccountInfo();
        if (model != null) {
            switch (model.type) {
                case "3": //个人版
                    itemGroupManager.setVisibility(View.GONE);
                    break;
                case "2": //专业版
                    itemGroupManager.setVisibility(View.GONE);
                    break;
                case "1": //企业版
                case "0": //企业版
                case "4": //企业版
                    itemGroupManager.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the profile every time the fragment resumes, and a successful reload also
        // refetches the account info.
        refreshUserInfo();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Subscribe
    public void onEventMainThread(RefreshUserInfoEvent event) {
        if (null != event) {
            // The flag is set before the request so the response that answers it also writes the
            // avatar to the login database. Any successful refresh, including one started by
            // onResume, may consume the flag first.
            pendingAvatarRefresh = true;
            refreshUserInfo();
        }
    }

    @Subscribe
    public void onEventMainThread(MeetingAccountChangeEvent event) {
        if (event != null) {
            // An account switch skips the profile request and only refetches the account info.
            fetchUserInfo();
        }
    }

    /**
     * 区分控件的点击事件
     */
    @OnClick({R.id.item_meeting, R.id.item_setting, R.id.item_about, R.id.item_useManual,
            R.id.item_pmi, R.id.ll_account, R.id.item_group_manager, R.id.item_meeting_room_name,
            R.id.item_call_us})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_meeting:
                ActivityNavigator.navigateTo(getActivity(), MeetingSettingActivity.class);
                break;
            case R.id.item_setting:
                ActivityNavigator.navigateTo(getActivity(), SettingActivity.class);
                break;
            case R.id.item_about:
                ActivityNavigator.navigateTo(getActivity(), AboutActivity.class);
                break;
            case R.id.item_useManual:
                MeetingJoinManager.openWeb(getActivity(), "使用手册", RequestConstants.instructionsUrl);
                break;
            case R.id.item_pmi:
                // Unlike the other rows, this passes the fragment itself, a Bundle and the value
                // 12 to ActivityNavigator.
                ActivityNavigator.navigateTo(this, EditPMIActivity.class,
                        new Bundle(), 12);
                break;
            case R.id.ll_account:
                Bundle bundle = new Bundle();
                ActivityNavigator.navigateTo(getActivity(), AccountInfoActivity.class, bundle);
                break;
            case R.id.item_group_manager:
                Intent intent = new Intent(getActivity(), GroupListActivity.class);
                startActivity(intent);
                break;
            case R.id.item_meeting_room_name:
                Intent intentAccountChange = new Intent(getActivity(), MeetingAccountListActivity.class);
                startActivity(intentAccountChange);
                break;
            case R.id.item_call_us:
                showCallUsDialog();
                break;
            default:
                break;
        }
    }

    private Dialog callUsDialog;

    private void showCallUsDialog() {
        // The dialog is built once and reused. Its listener dismisses it before acting, so every
        // button closes it and only btn_first_item goes on to dial.
        if (callUsDialog == null) {
            callUsDialog = MenuDialogs.createCallUsDialog(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callUsDialog != null && callUsDialog.isShowing()) {
                        callUsDialog.dismiss();
                    }
                    switch (v.getId()) {
                        //呼叫
                        case R.id.btn_first_item:
                            String contact_tel = getString(R.string.find_pwd_contact_tel);
                            String contact_content = getString(R.string.find_pwd_contact_tel_end);
                            // The number is the find_pwd_contact_tel text with the
                            // find_pwd_contact_tel_end text removed, so the two resources must
                            // stay consistent or stray text ends up in the tel: URI.
                            contact_tel = contact_tel.replace(contact_content, "");
                            // ACTION_DIAL only fills in the dialer and the user still places the
                            // call, so no call permission is needed.
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                            Uri uri = Uri.parse("tel:" + contact_tel);
                            dialIntent.setData(uri);
                            startActivity(dialIntent);
                            break;
                        default:
                            break;
                    }
                }
            });
        }
        callUsDialog.show();
    }

    /**
     * 获取用户信息
     */
    private void refreshUserInfo() {
        // Errors are dropped, so after a failed request the views keep their previous contents and
        // a pending avatar flag stays set for the next attempt.
        MeetingApi.getInstance().getUserInfo(new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (bean != null) {
                    if (bean.data != null) {
                        //账号信息获取
                        fetchUserInfo();
                        // An empty name leaves the shown text and the saved name unchanged.
                        if (!TextUtils.isEmpty(bean.data.user_name)) {
                            tv_account_name.setText(bean.data.user_name);
                            SpUtils.saveUserName(getActivity(), bean.data.user_name);
                        }
                        //设置认证状态
                        if (!TextUtils.isEmpty(UserSession.getInstance().getCertificationInfo())) {
                            // Certification state comes from UserSession, not from this response,
                            // so it shows whatever the session last stored.
                            tvCertState.setText("已认证");
                            tvCertState.setBackgroundResource(R.drawable.bg_sold_green_cornor_3);
                        } else {
                            tvCertState.setText("未认证");
                            tvCertState.setBackgroundResource(R.drawable.bg_sold_gray_cornor_3);
                        }
                        // The dial-in badge is shown only when MeetingUtils.isOptionAudioBoth
                        // accepts the response's option_audio value.
                        tvDialInStatus.setVisibility(MeetingUtils.isOptionAudioBoth(bean.data.option_audio) ? View.VISIBLE : View.GONE);
                        // If the avatar fails to load or has no path, the default avatar drawable
                        // is shown instead.
                        Glide.with(getActivity()).load(bean.data.avatar_path)
                                .error(R.drawable.pic_default_avatar).into(iv_head);

                        if (pendingAvatarRefresh) {
                            // The flag is cleared before the checks, so a response lacking id or
                            // avatar_path drops the request instead of keeping it for a later
                            // refresh.
                            pendingAvatarRefresh = false;
                            // 刷新本地数据库的头像
                            if (TextUtils.isEmpty(bean.data.id) || TextUtils.isEmpty(bean.data.avatar_path)) {
                                return;
                            }
                            LoginUserInAllType loginUserInAllType = LoginAllTypeDbUtils.queryByUserId(bean.data.id);
                            // Only an existing login record is updated; a user with no stored
                            // record gets no new one.
                            if (loginUserInAllType != null) {
                                loginUserInAllType.avatar_path = bean.data.avatar_path;
                                // Types "1" and "0" are stored as business users and every other
                                // type as a person. So "4" is stored as a person here, even though
                                // getAccountTypeName labels it enterprise.
                                if (bean.data.type.equals("1")
                                        || bean.data.type.equals("0")) {
                                    loginUserInAllType.userType = LoginUserInAllType.LoginUserInAllType_BUSINESS;
                                } else {
                                    loginUserInAllType.userType = LoginUserInAllType.LoginUserInAllType_PERSON;
                                }
                                LoginAllTypeDbUtils.save(loginUserInAllType);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(int error, String msg, JSONObject jsResult) {
            }
        });
    }

    /**
     * 获取用户信息
     */
    private void fetchUserInfo() {
        // As in refreshUserInfo, failures are ignored and a null bean changes nothing.
        MeetingApi.getInstance().getAccountInfo(new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean bean) {
                if (bean != null) {
                    updateAccountInfo(bean.data);
                }
            }

            @Override
            public void onError(int error, String msg, JSONObject jsResult) {
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Show and hide transactions do not call onResume, so becoming visible again refetches the
        // account info here; hiding does nothing.
        if (!hidden) {
            fetchUserInfo();
        }
    }


    /**
     * 更新帐号信息
     *
     * @param user 用户信息
     */
    private void updateAccountInfo(User user) {
        // A PMIEvent is posted on every account update, before checking whether an account is
        // cached.
        EventBus.getDefault().post(new PMIEvent());
        // Displayed values come from the account cached in UserSession; when none is cached, only
        // the PMIEvent is sent.
        MeetingAccountInfoBean.MeetingAccountInfo model = UserSession.getInstance().getMeetingAccountInfo();

        if (model != null) {
            item_pmi.setRightTitle(MeetingUtils.formatConfNumber(UserSession.getInstance().getMeetingAccountInfo().pmi));
            tv_large_capacity.setText(getString(R.string.large_capacity_3, model.largeCapacity));
            tv_use_time.setText(getString(R.string.room_use_time_hint,
                    MeetingUtils.getAccountValidity(model)));

            //会议室名称
            itemMeetingRoomName.setRightTitle(model.userName + "-" + getAccountTypeName(model.type));
            // This second assignment replaces the text set above, this time passing largeCapacity
            // converted to a string.
            tv_large_capacity.setText(getString(R.string.large_capacity_3, model.largeCapacity + ""));
            tvAccountNum.setText(getString(R.string.account_num, model.email));

            switch (model.type) {
                case "3": //个人版
                    itemGroupManager.setVisibility(View.GONE);
                    break;
                case "2": //专业版
                    itemGroupManager.setVisibility(View.GONE);
                    break;
                case "1": //企业版
                case "0":
                case "4":
                    itemGroupManager.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps an account type code to its edition label; "0", "1" and "4" share the enterprise label,
     * and unknown codes give an empty string.
     */
    private String getAccountTypeName(String type) {
        switch (type) {
            case "1": //企业版
            case "0":
            case "4":
                return "企业版";
            case "3": //个人版
                return "个人版";
            case "2": //专业版
                return "专业版";
            default:
                return "";
        }
    }
}
