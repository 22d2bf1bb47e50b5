/*
 * Shows the signed-in user's meeting list and personal meeting number, and lets the user start,
 * share or refresh it. Loads come from onResume, the refresh button, a reconnect event or an
 * account-change event, all through reloadMeetings. That method first refetches user info through
 * handleAction, then requests page 1; scrolling to the end requests further pages through the
 * load-more listener. handleAction also drives the start and invite buttons: type 1 joins the
 * personal meeting number, type 2 fetches short links and opens a share dialog. Joining goes
 * through joinMeetingByNumber, where isJoining blocks overlapping attempts until a callback,
 * onResume or an account change clears it.
 */
package com.drarano.cloudmeeting.meeting.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseFragment;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.sdk.meeting.MeetingJoiner;
import com.drarano.cloudmeeting.meeting.activity.HomeActivity;
import com.drarano.cloudmeeting.meeting.activity.MeetingInfoActivity;
import com.drarano.cloudmeeting.meeting.activity.PersonalMeetingInfoActivity;
import com.drarano.cloudmeeting.meeting.adapter.MeetingListAdapter2;
import com.drarano.cloudmeeting.meeting.bean.event.MeetingAccountChangeEvent;
import com.drarano.cloudmeeting.meeting.bean.event.NetChangeEvent;
import com.drarano.cloudmeeting.meeting.bean.event.PMIEvent;
import com.drarano.cloudmeeting.meeting.bean.event.RefreshUserInfoEvent;
import com.drarano.cloudmeeting.meeting.bean.net.InviteDetailsBean;
import com.drarano.cloudmeeting.meeting.bean.net.InviteInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingListBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserInfoBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.ActivityNavigator;
import com.drarano.cloudmeeting.meeting.util.MeetingCutDownManager;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ShareUtil;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.dialog.LoadingDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.ShareDialog;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/**
 * Implements MeetingServiceListener so onMeetingStatusChanged can clean up after a meeting; the
 * same instance is handed to MeetingCutDownManager.register before a join.
 */
public class MeetingFragment extends BaseFragment implements MeetingServiceListener {

    @BindView(R.id.srl_list)
    SmartRefreshLayout srl_list;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_meeting_number)
    TextView tv_meeting_number;
    @BindView(R.id.ll_start)
    LinearLayout ll_start;
    @BindView(R.id.ll_invite)
    LinearLayout ll_invite;
    @BindView(R.id.ll_editor)
    LinearLayout ll_editor;
    @BindView(R.id.iv_meetings_refresh)
    ImageView iv_meetings_refresh;
    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;

    /**
     * Created only in initRecyclerView, so it is null until initData has run; initViews
     * dereferences it and therefore needs initData to have run first.
     */
    private MeetingListAdapter2 adapter;
    /**
     * Accumulates pages: cleared on a refresh, appended on load-more. The reconnect handler treats
     * null or empty as nothing loaded yet.
     */
    private List<MeetingListBean.DataBean.MeetingsListBean> meetings;
    private LoadingDialog loadingDialog;
    /**
     * One-based page sent to getMeetingList. It is advanced before a load-more request and stepped
     * back when that request fails, e.g. 2 to 3, then back to 2 on error.
     */
    private int page = 1;
    /**
     * Set only by onHiddenChanged and the refresh button and starts false, so loads before either
     * of those never show or update the loading dialog.
     */
    private boolean isFragmentVisible;
    private boolean needsRefreshDialog = false; // 标记当前刷新是否需要显示loading

    /**
     * Only way further pages are requested, since pull-to-refresh is turned off in
     * initRefreshLayout.
     */
    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
            loadMeetings(false);
        }
    };

    /**
     * 防重复点击标记
     */
    private boolean isJoining = false;

    public static MeetingFragment newInstance() {
        Bundle args = new Bundle();
        MeetingFragment fragment = new MeetingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_meeting;
    }

    /**
     * The isRegistered check keeps a repeated call from registering twice, which EventBus rejects
     * with an exception.
     */
    @Override
    protected void initData() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    /**
     * Start on an item joins by its meeting_id number with its topic; a tap opens
     * MeetingInfoActivity with getId() under the meeting_id extra. Needs adapter, so it must run
     * after initData.
     */
    @Override
    protected void initViews() {
        adapter.setOnMeetingActionListener(new MeetingListAdapter2.MeetingActionListener() {
            @Override
            public void onStartMeeting(MeetingListBean.DataBean.MeetingsListBean item) {
                MeetingFragment.this.joinMeeting(item.getId(), item.meeting_id, item.getTopic());
            }

            @Override
            public void onMeetingClick(MeetingListBean.DataBean.MeetingsListBean item) {
                Intent intent = new Intent(getActivity(), MeetingInfoActivity.class);
                intent.putExtra("meeting_id", item.getId());
                startActivity(intent);
            }
        });
    }

    /**
     * Forwards the meeting number and topic to joinMeetingByNumber with isHost set to false.
     */
    private void joinMeeting(String meeting_id, String meetingNumber, String topic) {
        joinMeetingByNumber(meetingNumber, false, topic);
    }

    /**
     * Reloads only when the network returns and nothing is loaded yet, so a reconnect does not
     * reset a list the user has already paged through.
     */
    @Subscribe
    public void onEventMainThread(NetChangeEvent netChangeEvent) {
        if (netChangeEvent != null) {
            if (netChangeEvent.isConnect) {
                if (meetings == null || meetings.size() == 0) {
                    reloadMeetings();
                }
            }
        }
    }

    /**
     * Clears the join lock first so a join begun under the previous account cannot keep blocking
     * joins; any non-null event triggers a reload.
     */
    @Subscribe
    public void onEventMainThread(MeetingAccountChangeEvent event) {
        isJoining = false;
        if (event != null) {
            reloadMeetings();
        }
    }

    /**
     * Type 0 only refreshes the displayed personal meeting number and stays silent on errors; the
     * list then restarts from page 1.
     */
    private void reloadMeetings() {
        handleAction(0);
        loadMeetings(true);
    }

    /**
     * Every resume clears the join lock and reloads, so coming back from MeetingInfoActivity or a
     * meeting shows current data.
     */
    @Override
    public void onResume() {
        super.onResume();
        isJoining = false;
        reloadMeetings();
    }

    /**
     * Pairs with the registration in initData.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only place the dialog, the meetings list and the adapter are created.
     */
    private void initView() {
        loadingDialog = new LoadingDialog(getActivity());
        initRecyclerView();
        initRefreshLayout();
    }

    /**
     * The adapter gets the same list instance that loadMeetings later clears and appends to.
     */
    private void initRecyclerView() {
        meetings = new ArrayList<>();
        adapter = new MeetingListAdapter2(meetings);

        LinearLayoutManager layoutManager = new LinearLayoutManager(
                getActivity(),
                LinearLayoutManager.VERTICAL,
                false
        );

        rv_list.setLayoutManager(layoutManager);
        rv_list.setAdapter(adapter);
    }

    /**
     * Pull-to-refresh is off and only load-more is on. Page 1 is reloaded by the refresh button,
     * resume or events rather than by a pull gesture.
     */
    private void initRefreshLayout() {
        srl_list.setEnableRefresh(false);
        srl_list.setEnableLoadMore(true);
        srl_list.setRefreshFooter(new ClassicsFooter(getContext()));
        srl_list.setEnableOverScrollDrag(true);
        srl_list.setEnableNestedScroll(true);
        srl_list.setPrimaryColorsId(R.color.white);
        srl_list.setDragRate(0.7f);
        srl_list.setDisableContentWhenRefresh(true);

        srl_list.setOnLoadMoreListener(loadMoreListener);

    }

    /**
     * inviteInfo comes from the short-link response in loadInviteDetails. SMS and copy-invite need
     * dial_info and otherwise show a network-error toast. The WeChat action needs session user
     * data because its description includes the personal meeting number. Copy-link shares only the
     * url.
     */
    private void showShareDialog(InviteInfoBean inviteInfo) {
        new ShareDialog(getActivity(), new ShareDialog.ShareDialogListener() {
            @Override
            public void onMessageShare() {
                if (!TextUtils.isEmpty(inviteInfo.dial_info)) {
                    // The display name fills both format arguments, once alone and once with a
                    // suffix that serves as the meeting title.
                    String inviteSubject = String.format(getResources().getString(R.string.meeting_invite_title_subject),
                            UserSession.getDisplayName(getActivity()),
                            UserSession.getDisplayName(getActivity()) + "的会议");
                    StringBuffer text = new StringBuffer().append(inviteSubject).append(
                            inviteInfo.dial_info);
                    ShareUtil.sendSms(getActivity(), "", text.toString());
                } else {
                    ToastUtils.showToast("网络异常，请检查网络后重试");
                }
            }

            @Override
            public void onWeChatShare() {
                if (UserSession.getInstance().getUserData() != null) {
                    String title = UserSession.getDisplayName(getActivity()) + " 邀请你加入会议";
                    String id = "会议ID:" + UserSession.getInstance().getUserData().pmi;
                    String topicLine = "会议主题:" + UserSession.getDisplayName(getActivity()) + "的星河云会议";
                    String desStr = id + "\n" + topicLine;
                    ShareUtil.shareWebpage(getActivity(), inviteInfo.url, title, desStr, false);
                }
            }

            @Override
            public void onCopyLink() {
                ShareUtil.shareText(getActivity(), inviteInfo.url, "分享链接到");
            }

            @Override
            public void onCopyInvite() {
                if (!TextUtils.isEmpty(inviteInfo.dial_info)) {
                    String inviteSubject = String.format(getResources().getString(R.string.meeting_invite_title_subject),
                            UserSession.getDisplayName(getActivity()),
                            UserSession.getDisplayName(getActivity()) + "的星河云会议");
                    StringBuffer text = new StringBuffer().append(inviteSubject)
                            .append(inviteInfo.dial_info);
                    ShareUtil.shareText(getActivity(), text.toString(), "分享邀请信息到");
                } else {
                    ToastUtils.showToast("网络异常，请检查网络后重试");
                }
            }
        }).show();
    }

    /**
     * Start and invite pass through MeetingUtils.isFastClick on top of the binding's debounced
     * listener. Refresh forces the visible flag and arms the one-shot loading dialog before
     * reloading. It then posts RefreshUserInfoEvent for other subscribers.
     */
    @OnClick({R.id.ll_start, R.id.ll_invite, R.id.ll_editor, R.id.iv_meetings_refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_start:
                if (!MeetingUtils.isFastClick()) {
                    handleAction(1);
                }
                break;
            case R.id.ll_invite:
                if (!MeetingUtils.isFastClick()) {
                    handleAction(2);
                }
                break;
            case R.id.ll_editor:
                ActivityNavigator.start(getActivity(), PersonalMeetingInfoActivity.class);
                break;
            case R.id.iv_meetings_refresh:
                isFragmentVisible = true;
                needsRefreshDialog = true;
                reloadMeetings();
                EventBus.getDefault().post(new RefreshUserInfoEvent());
                break;
        }
    }

    /**
     * Visibility only follows show/hide here; onResume does not touch it.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isFragmentVisible = !hidden;
    }

    /**
     * Redisplays the session's personal meeting number, upper-cased and formatted; a missing
     * session or empty pmi leaves the text as it was.
     */
    @Subscribe
    public void onEventMainThread(PMIEvent event) {
        if (event != null) {
            if (UserSession.getInstance().getUserData() != null) {
                String pmi = UserSession.getInstance().getUserData().pmi;
                if (!TextUtils.isEmpty(pmi)) {
                    pmi = MeetingUtils.formatConfNumber(pmi.toUpperCase());
                    tv_meeting_number.setText(pmi);
                }
            }
        }
    }

    /**
     * Runs the user-info request first; on success the number is read from UserSession, not from
     * the response. Types: 0 updates the display, 1 starts the personal meeting, 2 loads its
     * invite links. Errors are toasted for 1 and 2 but not for 0, which is the type reloadMeetings
     * uses.
     */
    private void handleAction(final int type) {
        MeetingApi.getInstance().getUserInfo(new ApiCallback<UserInfoBean>() {
            @Override
            public void onSuccess(UserInfoBean responseBody) {
                if (responseBody != null && responseBody.data != null && UserSession.getInstance().getUserData() != null) {
                    String pmi = UserSession.getInstance().getUserData().pmi;
                    // The actions below re-read the raw value and only upper-case it, so the
                    // formatted display string is never passed to the join path or link lookup.
                    pmi = MeetingUtils.formatConfNumber(pmi.toUpperCase());
                    tv_meeting_number.setText(pmi);
                    if (type == 1) {
                        pmi = UserSession.getInstance().getUserData().pmi;
                        MeetingFragment.this.joinMeetingByNumber(pmi.toUpperCase(), false, "");
                    } else if (type == 2) {
                        pmi = UserSession.getInstance().getUserData().pmi;
                        MeetingFragment.this.loadInviteDetails(pmi.toUpperCase());
                    }
                }
            }

            @Override
            public void onError(int code, String msg, JSONObject response) {
                if (type != 0) {
                    ToastUtils.showToast(msg);
                }
            }
        });
    }

    /**
     * meetingId is the upper-cased personal meeting number. A response without data is reported as
     * a network error; other failures show the server message.
     */
    private void loadInviteDetails(String meetingId) {
        MeetingApi.getInstance().getMeetingShortLinks(meetingId, new ApiCallback<InviteDetailsBean>() {
            @Override
            public void onSuccess(InviteDetailsBean responseBody) {
                if (responseBody != null && responseBody.data != null) {
                    MeetingFragment.this.showShareDialog(responseBody.data);
                } else {
                    ToastUtils.showToast("网络异常，请检查网络后重试");
                }
            }

            @Override
            public void onError(int code, String msg, JSONObject response) {
                ToastUtils.showToast(msg);
            }
        });
    }

    /**
     * Pages hold 10 items. The dialog opens only when visible, refreshing and armed by the refresh
     * button. needsRefreshDialog is cleared at once so the next automatic reload stays silent.
     * Example: page 2 loaded, user scrolls, page 3 requested; on error page drops back to 2, so
     * the next scroll asks for 3 again.
     */
    private void loadMeetings(final boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        if (loadingDialog != null) {
            if (isFragmentVisible && isRefresh) {
                if (needsRefreshDialog) {
                    needsRefreshDialog = false;
                    loadingDialog.updateState(0, "请稍候");
                    loadingDialog.show();
                }
            }
        }

        MeetingApi.getInstance().getMeetingList("10", String.valueOf(page), new ApiCallback<MeetingListBean>() {
            @Override
            public void onSuccess(MeetingListBean responseBody) {
                // The empty-state view appears only when page 1 returns an empty list; a later
                // page hides it even when empty. A null list steps page back one.
                List<MeetingListBean.DataBean.MeetingsListBean> list = responseBody.getData().getMeetingsList();
                if (list != null) {
                    if (isRefresh) {
                        meetings.clear();
                    }
                    meetings.addAll(list);
                    adapter.setMeetings(meetings);
                    if (page == 1 && list.size() == 0) {
                        ll_no_data.setVisibility(View.VISIBLE);
                    } else {
                        ll_no_data.setVisibility(View.GONE);
                    }
                } else {
                    page--;
                }
                // Both finishers are called whichever mode ran, since one callback serves refresh
                // and load-more.
                srl_list.finishRefresh();
                srl_list.finishLoadMore();
                if (loadingDialog != null && isFragmentVisible && isRefresh) {
                    loadingDialog.updateState(1, "刷新成功");
                }
            }

            @Override
            public void onError(int code, String msg, JSONObject response) {
                // A failed refresh leaves page at 1; only a failed load-more is stepped back.
                if (!isRefresh) {
                    page--;
                }
                // View work is skipped once the host activity is gone, since the response can
                // arrive after the screen closed.
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    if (srl_list != null) {
                        srl_list.finishRefresh();
                        srl_list.finishLoadMore();
                        if (loadingDialog != null && isFragmentVisible && isRefresh) {
                            loadingDialog.updateState(1, "刷新失败");
                        }
                    }
                }
                // Casts the host to HomeActivity, so this fragment must live there; errors are not
                // toasted while that activity is logging out.
                if (getActivity() != null && !((HomeActivity) getActivity()).loggingOut) {
                    ToastUtils.showMessage(msg);
                }
            }
        });
    }

    private String meetingNumber;

    /**
     * Returns at once while a join is pending. MeetingCutDownManager registration happens only
     * when isZoomInitialized() is true, but joinAsHost is called either way. Its callback picks
     * joining as participant (onJoinReady) or starting as host (onHostJoinReady).
     */
    private void joinMeetingByNumber(String number, boolean isHost, String topic) {
        if (isJoining) {
            return;
        }
        isJoining = true;
        meetingNumber = number;
        if (isZoomInitialized()) {
            MeetingCutDownManager.register(getActivity(), this);
        }

        MeetingJoinManager.joinAsHost(
                getActivity(),
                number,
                new MeetingJoinManager.JoinResultCallback() {
                    @Override
                    public void onJoinReady(String meetingId, String virtualMeetingId, String userId, String pmi, String userRole, String nickName, boolean optionAudioBoth) {
                        isJoining = false;
                        // Topic is stored only when non-empty; the personal-meeting path passes
                        // "", so it leaves any stored topic unchanged.
                        if (!TextUtils.isEmpty(topic)) {
                            App.getInstance().setMeetingTopic(topic);
                        }
                        // 加入会议
                        MeetingJoiner.getInstance().joinMeeting(
                                getActivity(),
                                virtualMeetingId,
                                meetingId,
                                nickName,
                                optionAudioBoth
                        );
                    }

                    @Override
                    public void onHostJoinReady(String userId, String virtualMeetingId, String meetingId, String zoomToken, String zoomAccessToken, boolean optionAudioBoth) {
                        isJoining = false;
                        // Turns the turn-off-video-on-join setting off before starting as host,
                        // when the settings helper is available.
                        MeetingSettingsHelper meetingSettingsHelper = ZoomSDK.getInstance().getMeetingSettingsHelper();
                        if (meetingSettingsHelper != null) {
                            meetingSettingsHelper.setTurnOffMyVideoWhenJoinMeeting(false);
                        }
                        if (!TextUtils.isEmpty(topic)) {
                            App.getInstance().setMeetingTopic(topic);
                        }
                        MeetingJoiner.getInstance().startMeeting(
                                getActivity(),
                                userId,
                                virtualMeetingId,
                                meetingId,
                                zoomToken,
                                zoomAccessToken,
                                optionAudioBoth
                        );
                    }

                    @Override
                    public void onJoinError(int errorCode, String errorMessage) {
                        isJoining = false;
                    }
                }
        );
    }

    /**
     * On disconnect, resets the app's meeting state and undoes the register made in
     * joinMeetingByNumber.
     */
    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        if (meetingStatus.name().equals("MEETING_STATUS_INMEETING")) {

        } else if (meetingStatus.name().equals("MEETING_STATUS_DISCONNECTING")) {
            App.getInstance().resetMeetingState();
            MeetingCutDownManager.unregister(this);
        }
    }
}
