/*
 * Shows one scheduled meeting's details and offers to start, edit, share or delete it. The
 * meeting_id extra is read in initData. Each onResume reloads the details through MeetingApi, and
 * the success path stores meetingNumber, meetingInfo, topic and formattedStartTime, which the
 * share and start paths read later. Sharing and deleting both first fetch invite details by
 * meetingNumber; deleting then removes a matching calendar event before calling the delete API.
 * Starting goes through MeetingJoinManager.joinAsHost, guarded by the joining flag, and hands off
 * to MeetingJoiner.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.sdk.meeting.MeetingJoiner;
import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.bean.net.InviteDetailsBean;
import com.drarano.cloudmeeting.meeting.bean.net.InviteInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingInfoBean;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.util.CalendarUtils;
import com.drarano.cloudmeeting.meeting.util.MeetingCutDownManager;
import com.drarano.cloudmeeting.meeting.util.MeetingJoinManager;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ShareUtil;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.HeaderView;
import com.drarano.cloudmeeting.meeting.view.ItemView;
import com.drarano.cloudmeeting.meeting.view.dialog.ShareDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.MeetingSettingsHelper;
import us.zoom.sdk.MeetingStatus;
import us.zoom.sdk.ZoomSDK;

/**
 * 会议详情页
 */
public class MeetingInfoActivity extends BaseActivity implements MeetingServiceListener {

    @BindView(R.id.head_view)
    HeaderView headerView;
    @BindView(R.id.item_date)
    ItemView item_date;
    @BindView(R.id.item_topic)
    ItemView item_topic;
    @BindView(R.id.item_meeting_id)
    ItemView item_meeting_id;
    @BindView(R.id.item_time_duration)
    ItemView item_time_duration;

    @BindView(R.id.bt_start_meeting)
    Button bt_start_meeting;
    @BindView(R.id.bt_invite)
    Button bt_invite;
    @BindView(R.id.bt_delete_meeting)
    Button bt_delete_meeting;

    /**
     * Conference number taken from the loaded details. It is distinct from meetingID, the intent's
     * id used for loading, editing and deleting. It stays null until the first successful load,
     * and until then invite, delete and start pass null on.
     */
    private String meetingNumber;

    //会议ID
    private String meetingID;

    //会议主题
    private String topic;

    /**
     * Read by onWeChatShare for the meeting id. It is null before the first successful load.
     */
    private MeetingInfoBean meetingInfo;

    /**
     * Empty until details load, so any invite text built before then carries an empty start time.
     */
    private String formattedStartTime = "";

    /**
     * Holds one formatter per thread because a SimpleDateFormat instance must not be shared across
     * threads. getDateFormat fills it lazily.
     */
    private static ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<>();

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_meeting_info;
    }

    @Override
    protected void initViews2() {
        headerView.setOnClickLeftRightListener(new HeaderView.HeaderClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
                Intent intent = new Intent(MeetingInfoActivity.this, ScheduleMeetingActivity.class);
                // Sends the id this screen was opened with. onResume reloads the details, so edits
                // appear on return.
                intent.putExtra("meeting_id", meetingID);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initData() {
        meetingID = getIntent().getStringExtra("meeting_id");
        headerView.setRightTitleColor(getResources().getColor(R.color.blue_1990FF));
        // Registration and unregistration in onDestroy are both skipped when the Zoom SDK is not
        // initialized, so they stay paired.
        if (isZoomInitialized()) {
            MeetingCutDownManager.register(this, this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isZoomInitialized()) {
            MeetingCutDownManager.unregister(this);
        }
    }

    @Override
    public void onMeetingStatusChanged(MeetingStatus meetingStatus, int errorCode, int internalErrorCode) {
        if (meetingStatus.name().equals("MEETING_STATUS_INMEETING")) {

        }
        // Matched by enum constant name. On disconnect, the countdown is reset and App is told the
        // meeting ended.
        if (meetingStatus.name().equals("MEETING_STATUS_DISCONNECTING")) {
            MeetingCutDownManager.getInstance().resetCutDown();
            App.getInstance().onMeetingDisconnected();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the rows after returning from the edit screen.
        loadMeetingInfo();
    }

    @OnClick({R.id.bt_invite, R.id.bt_start_meeting, R.id.bt_delete_meeting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_invite://分享邀请给好友
                fetchInviteDetails(false);
                break;
            case R.id.bt_start_meeting://进入会议
                joinMeeting(meetingNumber, false);
                break;
            case R.id.bt_delete_meeting:
                fetchInviteDetails(true);
                break;
        }
    }

    /**
     * Set to true in joinMeeting before joinAsHost. Each of the three JoinResultCallback methods
     * sets it back to false; until then, further start taps return early.
     */
    boolean joining = false;

    private void showShareDialog(final InviteInfoBean inviteInfo) {

        //创建分享对话框
        ShareDialog shareDialog = new ShareDialog(this, new ShareDialog.ShareDialogListener() {
            @Override
            public void onMessageShare() {
                // Without dial_info, only a network-error tip is shown. Otherwise the SMS body is
                // the formatted title (user name, topic, start time) followed by the dial-in text,
                // with an empty recipient.
                if (!TextUtils.isEmpty(inviteInfo.dial_info)) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(String.format(getResources().getString(R.string.meeting_invite_title_subject_with_time), UserSession.getUserName(MeetingInfoActivity.this), topic, formattedStartTime));
                    sb.append(inviteInfo.dial_info);
                    ShareUtil.sendSms(MeetingInfoActivity.this, "", sb.toString());
                } else {
                    ToastUtils.showTip("网络异常，请检查网络后重试");
                }
            }

            @Override
            public void onWeChatShare() {
                String shareTitle = UserSession.getUserName(MeetingInfoActivity.this) + " 邀请你加入会议";
                // Uses the raw meeting_id, not the grouped form produced by formatConfNumber that
                // the screen displays.
                String shareContent = "会议ID:" + meetingInfo.data.meeting_id + "\n会议主题:" + topic;
                ShareUtil.shareWebpage(MeetingInfoActivity.this,
                        inviteInfo.url, shareTitle, shareContent, false);
            }

            @Override
            public void onCopyLink() {
                //分享链接到
                ShareUtil.shareText(MeetingInfoActivity.this,
                        inviteInfo.url, "分享链接到");
            }

            @Override
            public void onCopyInvite() {
                if (!TextUtils.isEmpty(inviteInfo.dial_info)) {
                    StringBuffer sb = new StringBuffer();
                    sb.append(String.format(getResources().getString(R.string.meeting_invite_title_subject_with_time), UserSession.getUserName(MeetingInfoActivity.this), topic, formattedStartTime));
                    sb.append(inviteInfo.dial_info);
                    //分享邀请信息到
                    ShareUtil.shareText(MeetingInfoActivity.this, sb.toString(), "分享邀请信息到");
                } else {
                    ToastUtils.showTip("网络异常，请检查网络后重试");
                }
            }
        });

        shareDialog.show();
    }

    /**
     * Creates a new formatter on each call, using the default time zone. getTime works the same
     * way, so 9:05 pm formats as "21:05".
     */
    private String getDate(long longTime) {
        Date date = new Date(longTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdf.format(date);
    }

    private String getTime(long longTime) {
        Date date = new Date(longTime);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return sdf.format(date);
    }

    /**
     * 是否今天
     */
    public static boolean isToday(String sdate) throws ParseException {
        boolean b = false;
        Calendar today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        Calendar other = Calendar.getInstance();
        other.setTime(getDateFormat().parse(sdate));
        if (today.get(Calendar.YEAR) == other.get(Calendar.YEAR)) {
            if (today.get(Calendar.DAY_OF_YEAR) - other.get(Calendar.DAY_OF_YEAR) == 0) {
                b = true;
            }
        }
        return b;
    }

    public static SimpleDateFormat getDateFormat() {
        if (null == dateFormatHolder.get()) {
            dateFormatHolder.set(new SimpleDateFormat(
                    "yyyy-MM-dd", Locale.CHINA));
        }
        return dateFormatHolder.get();
    }

    private void fetchInviteDetails(final boolean deleteMeeting) {
        MeetingApi.getInstance().getInviteDetails(meetingNumber, new ApiCallback<InviteDetailsBean>() {
            @Override
            public void onSuccess(InviteDetailsBean inviteDetailsBean) {
                // Delete path: looks up calendar events matching the conference number and invite
                // url, takes the first id, or -1 when none are found, passes that to
                // deleteCalendarEvent, and then deletes the meeting on the server.
                if (deleteMeeting) {
                    long[] events = CalendarUtils.findEventIds(MeetingInfoActivity.this, meetingNumber, inviteDetailsBean.data.url);
                    long eventId = -1;
                    if (events != null && events.length > 0) {
                        eventId = events[0];
                    }
                    CalendarUtils.deleteCalendarEvent(MeetingInfoActivity.this, eventId);
                    deleteMeeting();
                } else {
                    // Share path: a missing body or data shows the network-error tip instead of
                    // the dialog.
                    if (inviteDetailsBean != null && inviteDetailsBean.data != null) {
                        InviteInfoBean inviteInfoBean = inviteDetailsBean.data;
                        showShareDialog(inviteInfoBean);
                    } else {
                        ToastUtils.showTip("网络异常，请检查网络后重试");
                    }
                }

            }

            @Override
            public void onError(int i, String s, JSONObject res) {
                ToastUtils.showTip(s);
            }
        });
    }


    /**
     * start_time is parsed with "yyyy-MM-dd HH:mm:ss" into milliseconds and then reformatted. For
     * example, a start at 14:30 today shows "今天,14:30"; any other day shows the date, a comma,
     * then the time. If isToday throws, isToday stays false and the full date is shown.
     */
    private void showMeetingInfo(MeetingInfoBean meetingInfoBean) {
        meetingInfo = meetingInfoBean;
        long millDate = MeetingUtils.parseDateToMillis(meetingInfoBean.data.start_time, "yyyy-MM-dd HH:mm:ss");
        formattedStartTime = MeetingUtils.formatTimeMin(millDate);
        String date1 = getDate(millDate);
        boolean isToday = false;
        try {
            isToday = isToday(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (isToday) {
            item_date.setRightTitle("今天," + getTime(millDate));
        } else {
            item_date.setRightTitle(getDate(millDate) + "," + getTime(millDate));
        }
        // Stored for the share texts and for setting the App's meeting topic when joining.
        topic = meetingInfoBean.data.topic;
        item_topic.setRightTitle(topic);
        item_meeting_id.setRightTitle(MeetingUtils.formatConfNumber(meetingInfoBean.data.meeting_id));
        // duration is shown as a number of minutes with the "分钟" suffix.
        item_time_duration.setRightTitle(meetingInfoBean.data.duration + "分钟");
    }

    private void loadMeetingInfo() {
        MeetingApi.getInstance().getMeetingInfo(meetingID, new ApiCallback<MeetingInfoBean>() {
            @Override
            public void onSuccess(MeetingInfoBean meetingInfoBean) {
                // A null body or null data is ignored, and the fields keep their previous values.
                if (meetingInfoBean != null && meetingInfoBean.data != null) {
                    meetingNumber = meetingInfoBean.data.meeting_id;
                    showMeetingInfo(meetingInfoBean);
                }
            }

            @Override
            public void onError(int i, String s, JSONObject res) {
                ToastUtils.showToast(s);
            }
        });
    }

    private void deleteMeeting() {
        // Deletes by meetingID, the intent id, and closes the screen only on success; errors only
        // show a toast.
        MeetingApi.getInstance().deleteMeeting(meetingID, new ApiCallback<BaseBean>() {
            @Override
            public void onSuccess(BaseBean baseBean) {

                ToastUtils.showToast("删除成功");
                finish();
            }

            @Override
            public void onError(int i, String s, JSONObject res) {
                ToastUtils.showToast(s);
            }
        });
    }

    /**
     * Start-meeting path. Only one join request can be in flight at a time.
     */
    private void joinMeeting(String no, boolean isBlue) {
        // 防止重复点击
        if (joining) return;
        joining = true;
        // joinAsHost answers through one of three callbacks. onJoinReady joins through
        // MeetingJoiner.joinMeeting with a nickname. onHostJoinReady starts through
        // MeetingJoiner.startMeeting with the Zoom tokens. onJoinError only clears the flag.
        MeetingJoinManager.joinAsHost(this, no, new MeetingJoinManager.JoinResultCallback() {
            @Override
            public void onJoinReady(String meetingId, String virtualMeetingId, String userId, String pmi, String userRole, String nickName, boolean optionAudioBoth) {
                joining = false;
                // The App topic is set only when a non-empty topic was loaded.
                if (!TextUtils.isEmpty(MeetingInfoActivity.this.topic)) {
                    App.getInstance().setMeetingTopic(MeetingInfoActivity.this.topic);
                }
                MeetingJoiner.getInstance().joinMeeting(MeetingInfoActivity.this, virtualMeetingId,
                        meetingId, nickName, optionAudioBoth);
            }

            @Override
            public void onHostJoinReady(String userId, String virtualMeetingId, String meetingId, String zoomToken, String zoomAccessToken, boolean optionAudioBoth) {
                joining = false;
                MeetingSettingsHelper settingsHelper =
                        ZoomSDK.getInstance().getMeetingSettingsHelper();
                // Video is left on when joining. This is applied before startMeeting so it takes
                // effect for this meeting.
                if (settingsHelper != null) {
                    settingsHelper.setTurnOffMyVideoWhenJoinMeeting(false);
                }
                if (!TextUtils.isEmpty(MeetingInfoActivity.this.topic)) {
                    App.getInstance().setMeetingTopic(MeetingInfoActivity.this.topic);
                }
                MeetingJoiner.getInstance().startMeeting(MeetingInfoActivity.this, userId,
                        virtualMeetingId, meetingId, zoomToken, zoomAccessToken, optionAudioBoth);
            }

            @Override
            public void onJoinError(int errCode, String errMsg) {
                // No message is shown here; the error details are dropped.
                joining = false;
            }
        });

    }
}
