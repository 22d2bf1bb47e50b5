/*
 * Transparent screen that opens a share dialog with invitation text for the current meeting.
 * initData reads the host flag and the meeting id, then starts two requests at once.
 * fetchUserBinding works out topic, userName and the personal-meeting flag. fetchInviteDetails
 * returns the short link and dial-in text and opens the dialog. The two responses can arrive in
 * either order, so each share action calls prepareTopic to fill topic if the binding response has
 * not set it yet. Closing the dialog closes the activity.
 */
package com.drarano.cloudmeeting.meeting.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.BaseActivity;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.bean.net.InviteDetailsBean;
import com.drarano.cloudmeeting.meeting.bean.net.InviteInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserPoolBindingInfoBean;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.MeetingUtils;
import com.drarano.cloudmeeting.meeting.util.ShareUtil;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.meeting.util.ToastUtils;
import com.drarano.cloudmeeting.meeting.view.dialog.ShareDialog;

import org.json.JSONObject;

import us.zoom.androidlib.utils.ZmMimeTypeUtils;
import us.zoom.sdk.ZoomSDK;

public class MyInviteActivity extends BaseActivity {
    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    private String meetingId;
    private String meetingPassword;
    private String topic;
    private String subject;
    /**
     * Must be set before fetchUserBinding runs, because that method reads it synchronously when
     * choosing the topic.
     */
    private boolean isHost = false;
    private boolean isPmiMeeting = false;
    private String userName = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        statusBarTransparent = true;
        super.onCreate(savedInstanceState);
        ll_root = (LinearLayout) findViewById(R.id.ll_root);
    }

    @Override
    protected void initViews2() {
        ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere on the root layout outside the dialog closes the screen.
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        subject = intent.getStringExtra(ZmMimeTypeUtils.EXTRA_SUBJECT);
        if (!TextUtils.isEmpty(subject)) {
            // Replaces every occurrence of "Zoom" in the subject passed in.
            subject = subject.replace("Zoom", "示例");
        }
        // Set here, before fetchUserBinding below, because that method reads isHost straight away.
        isHost = ZoomSDK.getInstance().getInMeetingService().isMeetingHost();

        // meetingId must be non-null, because fetchUserBinding calls toUpperCase on it.
        meetingId = App.getInstance().getMeetingId();
        fetchUserBinding(meetingId);
        intent.getLongExtra(ZmMimeTypeUtils.EXTRA_MEETING_ID, 0L);
        meetingPassword = intent.getStringExtra(ZmMimeTypeUtils.EXTRA_MEETING_PSW);
        intent.getStringExtra(ZmMimeTypeUtils.EXTRA_MEETING_RAW_PSW);
        intent.getStringExtra(ZmMimeTypeUtils.EXTRA_TEXT);
        // Only this response opens the share dialog. The binding request may still be pending, in
        // which case topic is resolved later by prepareTopic.
        fetchInviteDetails(meetingId);

    }

    /**
     * Does nothing once topic is set. Otherwise a host gets their join name plus a fixed suffix,
     * and a participant gets the SDK's current meeting topic. "Zoom" in the result is then
     * replaced, so "Zoom Meeting" becomes "的 Meeting".
     */
    private void prepareTopic() {
        if (TextUtils.isEmpty(topic)) {
            if (isHost) {
                topic = UserSession.getJoinMeetingNameFromContext(this) + "的示例会议";
            } else {
                if (ZoomSDK.getInstance().getInMeetingService() != null) {
                    topic = ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingTopic();
                }
            }

            if (!TextUtils.isEmpty(topic)) {
                topic = topic.replace("Zoom", "的");
            }
        }
    }

    /**
     * Each action checks the field it needs on inviteInfo: dial_info for the text invitations and
     * url for the link shares. If that field is empty, it shows a network-error toast instead.
     */
    private void showShareDialog(InviteInfoBean inviteInfo) {
        ShareDialog shareDialog = new ShareDialog(this, new ShareDialog.ShareDialogListener() {

            @Override
            public void onMessageShare() {
                if (!TextUtils.isEmpty(inviteInfo.dial_info)) {
                    prepareTopic();
                    StringBuffer smsContent = new StringBuffer();
                    // Uses the start time saved under "sp_meeting_start_time". If none is saved,
                    // it uses the current time formatted to minutes.
                    String timeStr = SpUtils.getString(App.getInstance(), "sp_meeting_start_time", MeetingUtils.formatTimeMin(System.currentTimeMillis()));
                    // The host's template takes three arguments (name, topic and time). A
                    // participant's takes only name and topic, so participants' messages carry no
                    // time.
                    if (isHost) {
                        smsContent.append(
                                String.format(getResources().getString(R.string.meeting_invite_title_subject_with_time),
                                        UserSession.getJoinMeetingNameFromContext(MyInviteActivity.this),
                                        topic,
                                        timeStr
                                )
                        );
                        smsContent.append(inviteInfo.dial_info);
                    } else {
                        smsContent.append(
                                String.format(getResources().getString(R.string.meeting_invite_title_subject),
                                        UserSession.getJoinMeetingNameFromContext(MyInviteActivity.this),
                                        topic
                                )
                        );
                        smsContent.append(inviteInfo.dial_info);
                    }

                    // The SMS is opened with an empty recipient, so the user picks who receives
                    // it.
                    ShareUtil.sendSms(MyInviteActivity.this, "", smsContent.toString());
                } else {
                    ToastUtils.showLongToast("网络异常，请检查网络后重试");
                }
            }

            @Override
            public void onWeChatShare() {
                if (!TextUtils.isEmpty(inviteInfo.url)) {
                    prepareTopic();
                    String title = UserSession.getJoinMeetingNameFromContext(MyInviteActivity.this) + " 邀请你加入会议";
                    String description = "会议ID:" + meetingId + "\n会议主题:" + topic;
                    // The shared link is the short url with "?&" appended. The description
                    // combines the raw meeting id and the resolved topic.
                    ShareUtil.shareWebpage(MyInviteActivity.this, inviteInfo.url + "?&", title, description, false);
                } else {
                    ToastUtils.showLongToast("网络异常，请检查网络后重试");
                }
            }

            @Override
            public void onCopyLink() {
                if (!TextUtils.isEmpty(inviteInfo.url)) {
                    // Passes only the bare url to ShareUtil.shareText, with the title 分享链接到.
                    ShareUtil.shareText(MyInviteActivity.this, inviteInfo.url, "分享链接到");
                } else {
                    ToastUtils.showLongToast("网络异常，请检查网络后重试");
                }
            }

            @Override
            public void onCopyInvite() {
                // Builds the same text as onMessageShare but hands it to shareText instead of SMS.
                if (!TextUtils.isEmpty(inviteInfo.dial_info)) {
                    prepareTopic();
                    StringBuffer smsContent = new StringBuffer();
                    String timeStr = SpUtils.getString(App.getInstance(), "sp_meeting_start_time", MeetingUtils.formatTimeMin(System.currentTimeMillis()));
                    if (isHost) {
                        smsContent.append(
                                String.format(getResources().getString(R.string.meeting_invite_title_subject_with_time),
                                        UserSession.getJoinMeetingNameFromContext(MyInviteActivity.this),
                                        topic,
                                        timeStr
                                )
                        );
                        smsContent.append(inviteInfo.dial_info);
                    } else {
                        smsContent.append(
                                String.format(getResources().getString(R.string.meeting_invite_title_subject),
                                        UserSession.getJoinMeetingNameFromContext(MyInviteActivity.this),
                                        topic
                                )
                        );
                        smsContent.append(inviteInfo.dial_info);
                    }

                    ShareUtil.shareText(MyInviteActivity.this, smsContent.toString(), "分享邀请信息到");
                } else {
                    ToastUtils.showLongToast("网络异常，请检查网络后重试");
                }
            }
        });
        // The dialog closing for any reason, whether after a share or when cancelled, ends the
        // activity.
        shareDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        shareDialog.show();
    }

    private void fetchInviteDetails(String meetingId) {
        MeetingApi.getInstance().getMeetingShortLinks(meetingId, new ApiCallback<InviteDetailsBean>() {
            @Override
            public void onSuccess(InviteDetailsBean bean) {
                if (isFinishing()) {
                    return;
                }
                // An empty response shows a toast but leaves the activity open. The user can close
                // it by tapping the root layout.
                if (bean != null && bean.data != null) {
                    showShareDialog(bean.data);
                } else {
                    ToastUtils.showLongToast("网络异常，请检查网络后重试");
                }
            }

            @Override
            public void onError(int errorCode, String msg, JSONObject jsonObject) {
                // A failed request shows the server's message and closes the screen, since there
                // is nothing to share.
                ToastUtils.showLongToast(msg);
                finish();
            }
        });
    }

    private void fetchUserBinding(String meetingId) {
        final String meetingName = App.getInstance().getMeetingTopic();
        // For a host, a topic already stored in App wins at once, before the request returns. The
        // response only fills it in when that stored topic is empty.
        if (!TextUtils.isEmpty(meetingName) && isHost) {
            topic = meetingName;
        }

        // Normalises the id before the lookup: upper case, hyphens removed, then trimmed. For
        // example, "ab-12-cd" becomes "AB12CD".
        String meetingIdClean = meetingId.toUpperCase().replace("-", "");
        MeetingApi.getInstance().getUserPoolBinding(meetingIdClean.trim(), "", new ApiCallback<UserPoolBindingInfoBean>() {
            @Override
            public void onSuccess(UserPoolBindingInfoBean bean) {
                String deviceId = bean.data;

                UserPoolBindingInfoBean.UserPoolBinding userInfo = bean.addData;
                if (userInfo != null) {
                    userName = userInfo.user_name;
                    // The meeting counts as a personal meeting only when boolPmi is exactly the
                    // string "1".
                    isPmiMeeting = "1".equals(userInfo.boolPmi);
                    if (isHost) {
                        if (TextUtils.isEmpty(meetingName)) {
                            topic = userName + "的示例会议";
                        }
                    } else {
                        // A participant in a personal meeting sees the owner's name plus the
                        // suffix. Otherwise the participant sees the topic the SDK reports.
                        if (isPmiMeeting) {
                            topic = userName + "的示例会议";
                        } else {
                            topic = ZoomSDK.getInstance().getInMeetingService().getCurrentMeetingTopic();
                        }

                    }
                }
            }

            // Failures are ignored. topic then stays as set above, or is resolved later by
            // prepareTopic.
            @Override
            public void onError(int errorCode, String msg, JSONObject jsonObject) {

            }
        });
    }


    @Override
    protected int getContentLayoutId() {
        return R.layout.invite_activity;
    }
}
