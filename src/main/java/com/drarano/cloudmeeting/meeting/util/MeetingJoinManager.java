/*
 * Runs the steps before entering a meeting. One shared instance stores the requesting activity,
 * the normalized number, the user name and the callback, then asks the server for the pool binding
 * (attendee path) or for a meeting token (host path). On success it stores the returned ids in
 * App, reports a join record and calls onJoinReady or onHostJoinReady. On failure it turns each
 * server error code into a dialog, toast or screen change and then calls onJoinError. While the
 * server keeps answering 302, it shows a waiting dialog and asks for the pool binding again every
 * 3 seconds on the main-thread handler until it succeeds or the user cancels. Starting a new join
 * overwrites the previous join's state.
 */
package com.drarano.cloudmeeting.meeting.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.R;
import com.drarano.cloudmeeting.UserSession;
import com.drarano.cloudmeeting.meeting.activity.JoinByURLActivity;
import com.drarano.cloudmeeting.meeting.activity.JoinMeetingActivity;
import com.drarano.cloudmeeting.meeting.activity.Login2Activity;
import com.drarano.cloudmeeting.meeting.activity.NoFilterWebActivity;
import com.drarano.cloudmeeting.meeting.activity.PhoneCertificationActivity;
import com.drarano.cloudmeeting.meeting.activity.RealNameCertActivity;
import com.drarano.cloudmeeting.meeting.activity.RechargeActivity;
import com.drarano.cloudmeeting.meeting.activity.WebActivity;
import com.drarano.cloudmeeting.meeting.bean.net.BaseBean;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingAccountInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingInfoBean;
import com.drarano.cloudmeeting.meeting.bean.net.MeetingTokenBean;
import com.drarano.cloudmeeting.meeting.bean.net.UserPoolBindingInfoBean;
import com.drarano.cloudmeeting.meeting.fragment.HomeFragment;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.view.dialog.EndTimeDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.ExpireDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.OtherInMeetingDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.ToCertDialog;
import com.drarano.cloudmeeting.meeting.view.dialog.WaitingDialog;

import org.json.JSONObject;

/* Meeting join manager.
 * Centralizes the meeting join request and waiting-for-start dialog flow.
 */
public class MeetingJoinManager {

    /**
     * Created lazily by getInstance; all static join methods act on this one instance.
     */
    public static MeetingJoinManager instance;

    /**
     * Bound to the main looper, so retries run on the UI thread whatever thread started the join.
     */
    private MeetingJoinManager() {
        mHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Double-checked creation under the class lock.
     */
    public static MeetingJoinManager getInstance() {
        if (instance == null) {
            synchronized (MeetingJoinManager.class) {
                if (instance == null) {
                    instance = new MeetingJoinManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every server callback checks that this activity is neither destroyed nor finishing before
     * touching the UI or the callback.
     */
    private Activity activity; // The activity that started the join
    private String meetingNumber = "";
    /**
     * Starts equal to the normalized number and is replaced by the server's id once the binding or
     * token reply arrives.
     */
    private String virtualMeetingId = "";
    private String meetingId = "";
    private String user_name = "";

    private JoinResultCallback joinCallback;

    /** Open a web page without filtering **/
    public static void openNoFilterWeb(Activity activity, String title, String URL){
        // An empty URL opens nothing; an empty title falls back to the app name.
        if(TextUtils.isEmpty(URL)){
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("load_url", URL);
        if (TextUtils.isEmpty(title)) {
            bundle.putString("load_url_title", App.getInstance().getResources().getString(R.string.app_name));
        } else {
            bundle.putString("load_url_title", title);
        }
        ActivityNavigator.startActivity(activity, NoFilterWebActivity.class, bundle);
    }

    /** Open a web page with built-in filtering **/
    public static void openWeb(Activity activity, String title, String URL) {
        if (TextUtils.isEmpty(URL)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("load_url", URL);
        if (TextUtils.isEmpty(title)) {
            bundle.putString("load_url_title", App.getInstance().getResources().getString(R.string.app_name));
        } else {
            bundle.putString("load_url_title", title);
        }
        // Uses the same bundle keys as openNoFilterWeb; only the target activity differs.
        ActivityNavigator.startActivity(activity, WebActivity.class, bundle);
    }

    // Join a meeting with no user name specified
    public static void join(Activity activity, String mid, JoinResultCallback joinCallback) {
        joinWithNumber(activity, mid, "", joinCallback);
    }

    // Join a meeting with the given user name
    public static void joinWithNumber(Activity activity, String mid, String userName, JoinResultCallback joinCallback) {
        // Attendee path: the pool-binding reply decides whether to go on as host or as attendee.
        getInstance().prepareJoin(activity, mid, userName, joinCallback);
        getInstance().fetchPoolBinding();
    }

    // Join a meeting as a host
    public static void joinAsHost(Activity activity, String mid, JoinResultCallback joinCallback) {
        // Host path: skips the pool binding and asks for a token using the normalized number,
        // since prepareJoin copied it into virtualMeetingId.
        getInstance().prepareJoin(activity, mid, "", joinCallback);
        getInstance().fetchMeetingToken(false);
    }

    /**
     * Clears the cancel flag and removes any retry left by an earlier join, so it cannot fire
     * against this one. Example: " ab 12" becomes "AB12". A null number is kept as null, and
     * fetchPoolBinding calls toUpperCase on it, so callers of join and joinWithNumber need a
     * non-null number.
     */
    private void prepareJoin(Activity activity, String meetingNumber, String userName, JoinResultCallback joinCallback) {
        this.joinCancelled = false;
        this.activity = activity;
        this.meetingNumber = !TextUtils.isEmpty(meetingNumber) ? meetingNumber.toUpperCase().replace(" ", "") : meetingNumber;
        this.virtualMeetingId = this.meetingNumber;
        this.joinCallback = joinCallback;
        this.user_name = userName;
        if (mHandler != null) {
            mHandler.removeCallbacks(retryRunnable);
        }
    }

    /**
     * Set when the user cancels the waiting dialog; once set, no further retry is queued.
     */
    private boolean joinCancelled = false;
    public Handler mHandler = null;

    /**
     * Results are dropped if the activity is gone. A success that follows a waiting period
     * dismisses the dialog and stops retries before moving on.
     */
    private void fetchPoolBinding() {
        MeetingApi.getInstance().getUserPoolBinding(meetingNumber.toUpperCase().trim(),user_name, new ApiCallback<UserPoolBindingInfoBean>() {
            @Override
            public void onSuccess(UserPoolBindingInfoBean userPoolBindingInfoBean) {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    String data = userPoolBindingInfoBean.data;
                    UserPoolBindingInfoBean.UserPoolBinding addData = userPoolBindingInfoBean.addData;
                    if (addData != null) {
                        meetingId = addData.meeting_id;
                        virtualMeetingId = addData.virtualMeetingId;
                        String user_id = addData.user_name;
                        String boolPmi = addData.boolPmi;
                        String isHost = addData.isHost;
                        String nick_name = addData.nick_name;
                        // The ids are stored in App before either branch, so the host token
                        // request and the join record see them.
                        App.getInstance().setCurrentMeeting(virtualMeetingId, meetingId);
                        if (waitingDialog != null) {
                            waitingDialogShown = false;
                            waitingDialog.dismiss();
                            mHandler.removeCallbacks(retryRunnable);
                        }
                        // "1" moves on to the host token request, which replaces these ids with
                        // the token reply. Any other value reports a join record and hands the ids
                        // to the caller.
                        if (isHost.equals("1")) {
                            fetchMeetingToken(false);
                        } else {
                            reportJoinRecord();
                            boolean optionAudioBoth = MeetingUtils.isOptionAudioBoth(addData.option_audio);
                            if (joinCallback != null) joinCallback.onJoinReady(meetingId, virtualMeetingId, user_id, boolPmi, isHost, nick_name, optionAudioBoth);
                        }
                    } else {
                        // A reply without addData is reported with the local code 4097.
                        if (joinCallback != null) joinCallback.onJoinError(4097, "数据异常");
                    }
                }
            }

            @Override
            public void onError(int i, String s, JSONObject jsonObject) {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    handleJoinError(i, s, jsonObject);
                }
            }
        });
    }

    /**
     * Sends and forgets the join record: both callbacks are empty. It reads the current id fields,
     * so it must run after they are updated.
     */
    private void reportJoinRecord() {
        MeetingApi.getInstance().joinMeeting(UserSession.getInstance().getAccount(), virtualMeetingId, meetingId, UserSession.getDeviceId(activity), "0", new ApiCallback<CommonBean>() {
            @Override
            public void onSuccess(CommonBean commonBean) {

            }

            @Override
            public void onError(int i, String s, JSONObject jsonObject) {

            }
        });
    }

    /**
     * Each server code has one handler; anything else becomes a toast. onJoinError is called
     * afterwards in every case, so the caller sees the code even when a dialog is showing.
     */
    private void handleJoinError(int i, String s, JSONObject jsonObject) {
        if (i == 100075) {
            showLoginRequiredDialog(s);
        } else if (i == 100076) {
            handlePhoneCertError(s);
        } else if (i == 100077) {
            showCertRequiredDialog(s);
        } else if (i == 302) {
            handleMeetingRedirect(s, jsonObject);
        } else if (i == 100074) {
            handleOtherInMeeting(s, jsonObject);
        } else if (i == Integer.valueOf("100017")) {
            showExpireDialog(s, jsonObject);
        } else if (i == 100051) {
            handleEndTimeError(i, s, jsonObject);
        } else {
            // Error message
            ToastUtils.showToast(s);
            // A join started from JoinByURLActivity closes that screen on an unhandled error.
            if (activity instanceof JoinByURLActivity) {
                activity.finish();
            }
        }
        // Inform the caller of the unified callback method with the error code.
        if (joinCallback != null) joinCallback.onJoinError(i, s);
    }
    /**
     * Shows nothing when the error body is missing. The keys "oldType", "Type" and
     * "DisplayRechargeButton" are read as they stand.
     */
    private void handleEndTimeError(int i, String s, JSONObject jsonObject) {
        if (jsonObject != null) {
            String userID = UserSession.getInstance().getUserID();
            String user_name = jsonObject.optString("user_name");
            String end_time = jsonObject.optString("end_time");
            String mobile = jsonObject.optString("mobile");
            String oldType = jsonObject.optString("oldType");
            String type = jsonObject.optString("Type");
            String isButton = jsonObject.optString("DisplayRechargeButton");
            showEndTimeDialog(i, userID, s, new String[] {user_name, end_time, mobile}, oldType, type, isButton);
        }
    }

    /**
     * Account info is looked up by the current session's user id; confirming opens
     * RechargeActivity.
     */
    private void showEndTimeDialog(int i, String userID, String s, String[] strings, String oldType, String type, String isButton) {
        MeetingAccountInfoBean.MeetingAccountInfo user = UserSession.getInstance().getMeetingAccountInfo(userID);
        EndTimeDialog endTimeDialog = new EndTimeDialog(activity, i,user, s, strings, oldType, type, isButton, new EndTimeDialog.OnEndTimeListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(activity, RechargeActivity.class);
                activity.startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
        endTimeDialog.show();
    }
    /* handle phone verification error */
    private void handlePhoneCertError(String s) {
        // Does nothing when already on RealNameCertActivity. Otherwise it shows a long toast and
        // closes PhoneCertificationActivity or JoinByURLActivity.
        if (!(activity instanceof RealNameCertActivity)) {
            ToastUtils.showLongToast(s);
            if (activity instanceof PhoneCertificationActivity || activity instanceof JoinByURLActivity) {
                activity.finish();
            }
        }
    }

    /**
     * Confirming stores the virtual meeting id in HomeFragment.pendingMeetingNo before opening
     * Login2Activity; only JoinMeetingActivity is finished.
     */
    private void showLoginRequiredDialog(String s) {
        new ToCertDialog(activity, s, "确定", new ToCertDialog.ToCertListener() {
            @Override
            public void onConfirm() {
                HomeFragment.pendingMeetingNo = virtualMeetingId;
                Intent intent = new Intent(activity, Login2Activity.class);
                activity.startActivity(intent);
                if (activity instanceof JoinMeetingActivity) {
                    activity.finish();
                }
            }

            @Override
            public void onCancel() {

            }
        }).show();
    }

    /**
     * Confirming opens PhoneCertificationActivity with type 0, finish action 2 and the current
     * virtual meeting id.
     */
    private void showCertRequiredDialog(String s) {
        ToCertDialog toCertDialog = new ToCertDialog(activity, s, "去认证", new ToCertDialog.ToCertListener() {
            @Override
            public void onConfirm() {
                Intent intent = new Intent(activity, PhoneCertificationActivity.class);
                intent.putExtra("PhoneCertificationActivity_Type", 0);
                intent.putExtra("Phone_Cert_Finish_Action", 2);
                intent.putExtra("meetingID", virtualMeetingId);
                activity.startActivity(intent);
            }

            @Override
            public void onCancel() {

            }
        });
        toCertDialog.show();
    }
    /** Meeting has not started yet, show the waiting dialog **/
    private void handleMeetingRedirect(String message, JSONObject jsonObject) {
        if (jsonObject != null) {
            String meetingId = jsonObject.optString("meeting_id");
            if (!TextUtils.isEmpty(meetingId)) {
                MeetingApi.getInstance().getMeeting(meetingId, new ApiCallback() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleMeetingInfo((MeetingInfoBean) baseBean);
                    }

                    public void handleMeetingInfo(MeetingInfoBean meetingInfoBean) {
                        // Each cycle goes pool binding, 302, getMeeting, then one delayed retry,
                        // so only one retry is pending at a time. The joinCancelled check keeps a
                        // reply that arrives after cancel from queuing another.
                        if (meetingInfoBean != null && meetingInfoBean.data != null && !joinCancelled) {
                            mHandler.postDelayed(retryRunnable, 3000);  // Query the join info again after 3 seconds
                            // Later cycles keep the first dialog instead of opening a new one.
                            if (!waitingDialogShown) {
                                showWaitingDialog(meetingInfoBean);
                            }
                        }
                    }

                    @Override
                    public void onError(int i, String s, JSONObject jsonObject) {
                        // Toasts are shown only while a caller callback is set.
                        if (joinCallback != null) {
                            ToastUtils.showToast(s);
                        }
                    }
                });
            } else {
                if (joinCallback != null) ToastUtils.showToast(message);
            }
        } else {
            if (joinCallback != null) ToastUtils.showToast(message);
        }
    }

    /**
     * Kept as a field so removeCallbacks can target exactly this retry.
     */
    private Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            fetchPoolBinding();
        }
    };

    /**
     * Kept so a later successful binding can dismiss it.
     */
    private WaitingDialog waitingDialog;
    private boolean waitingDialogShown;

    /**
     * Cancelling sets joinCancelled and removes the queued retry. A getMeeting reply still in
     * flight then sees the flag and does not queue another.
     */
    private void showWaitingDialog(MeetingInfoBean meetingInfoBean) {
        waitingDialog = new WaitingDialog(activity, meetingInfoBean, new WaitingDialog.CancelCallback() {
            @Override
            public void onCancel() {
                joinCancelled = true;
                waitingDialogShown = false;
                if (mHandler != null) {
                    mHandler.removeCallbacks(retryRunnable);
                }
            }
        });
        if (!waitingDialog.isShowing()) {
            waitingDialogShown = true;
            waitingDialog.show();
        }
    }

    /**
     * Only one expiry dialog exists at a time. A body without a url falls back to a toast of the
     * message.
     */
    private void showExpireDialog(String s, JSONObject jsonObject) {
        if (expireDialog != null) {
            expireDialog.dismiss();
            expireDialog = null;
        }
        String url = "";
        if (jsonObject != null) {
            url = jsonObject.optString("url");
        }
        if (!TextUtils.isEmpty(url)) {
            expireDialog = new ExpireDialog(activity, url);
            expireDialog.show();
        } else {
            ToastUtils.showToast(s);
        }
    }

    private ExpireDialog expireDialog;

    /**
     * start is false for host joins and the host branch of the pool binding, and true from the
     * other-meeting dialog's start button. The request uses the virtualMeetingId field, not any
     * dialog argument.
     */
    private void fetchMeetingToken(boolean start) {
        MeetingApi.getInstance().getMeetingToken(virtualMeetingId, start, new ApiCallback<MeetingTokenBean>() {
            @Override
            public void onSuccess(MeetingTokenBean meetingTokenBean) {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    if (meetingTokenBean != null && meetingTokenBean.data != null) {
                        String userId = meetingTokenBean.data.getHost_id();
                        String zoomToken = meetingTokenBean.data.getToken();
                        String zoomAccessToken = meetingTokenBean.data.getAzk();
                        // The id fields are overwritten with the token reply's values, App is
                        // updated, and only then is the join record sent, so all three use the
                        // same ids.
                        String meetingID = String.valueOf(meetingTokenBean.data.getId());
                        MeetingJoinManager.this.meetingId = meetingID;
                        MeetingJoinManager.this.virtualMeetingId = meetingTokenBean.data.virtualMeetingId;
                        App.getInstance().setCurrentMeeting(meetingTokenBean.data.virtualMeetingId, MeetingJoinManager.this.meetingId);

                        reportJoinRecord();

                        boolean optionAudioBoth = MeetingUtils.isOptionAudioBoth(meetingTokenBean.data.option_audio);

                        // The arguments follow a different order from onJoinReady: host id first,
                        // then virtual id, real id and the two tokens.
                        if (joinCallback != null) joinCallback.onHostJoinReady(userId, meetingTokenBean.data.virtualMeetingId, meetingID, zoomToken, zoomAccessToken, optionAudioBoth);
                    } else {
                        // A reply without data is reported with the local code 4097.
                        if (joinCallback != null) joinCallback.onJoinError(4097, "数据异常");
                    }
                }
            }

            @Override
            public void onError(int i, String s, JSONObject jsonObject) {
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    handleJoinError(i, s, jsonObject);
                }
            }
        });
    }

    /**
     * The local meetingId and virtualMeetingId come from the error body and hide the fields, so
     * the dialog works with the other meeting while the fields keep the requested one. Nothing is
     * shown when the body or virtualMeetingId is empty.
     */
    private void handleOtherInMeeting(final String message, JSONObject jsonObject) {
        if (jsonObject != null) {
            final String meetingId = jsonObject.optString("meetingId");
            final String virtualMeetingId = jsonObject.optString("virtualMeetingId");
            if (!TextUtils.isEmpty(virtualMeetingId)) {
                MeetingApi.getInstance().getMeeting(virtualMeetingId, new ApiCallback() {
                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        handleMeetingInfo(((MeetingInfoBean) baseBean));
                    }

                    // option_audio defaults to false when the meeting has no settings.
                    public void handleMeetingInfo(MeetingInfoBean meeting) {
                        if (meeting != null && meeting.data != null) {
                            boolean optionAudioBoth = false;
                            if (meeting.data.settings != null) {
                                optionAudioBoth = MeetingUtils.isOptionAudioBoth(meeting.data.settings.option_audio);
                            }
                            showOtherInMeetingDialog(message, meetingId, virtualMeetingId, meeting, optionAudioBoth);
                        }
                    }

                    @Override
                    public void onError(int i, String s, JSONObject jsonObject) {
                        if (joinCallback != null) ToastUtils.showToast(s);
                    }
                });
            }
        }
    }

    /* display other meeting session prompts */
    private void showOtherInMeetingDialog(String message, final String meetingId, final String virtualMeetingId,
                                          MeetingInfoBean meeting, final boolean optionAudioBoth) {
        // Start requests a host token with start=true for the originally requested meeting. Join
        // hands the other meeting's ids to the caller, with empty user id, pmi and role and the
        // session nickname. Cancel closes JoinByURLActivity.
        new OtherInMeetingDialog(activity, message, meeting.data.topic, new OtherInMeetingDialog.OtherInMeetingDialogListener() {
            @Override
            public void onStart() {
                fetchMeetingToken(true);
            }

            @Override
            public void onJoin() {
                if (joinCallback != null) {
                    joinCallback.onJoinReady(meetingId, virtualMeetingId,
                            "", "", "",
                            UserSession.getNickName(), optionAudioBoth);
                }
            }

            @Override
            public void onCancel() {
                if (activity != null && activity instanceof JoinByURLActivity) {
                    activity.finish();
                }
            }
        }).show();
    }

    /* Interface defining meeting entry result callbacks */
    public interface JoinResultCallback {
        /**
         * Called for the attendee path and for joining the other running meeting.
         */
        void onJoinReady(String meetingId, String virtualMeetingId, String userId,
                         String pmi, String userRole, String nickName, boolean optionAudioBoth);

        /**
         * Called after a successful token request, with the Zoom tokens needed to start as host.
         */
        void onHostJoinReady(String userId, String virtualMeetingId, String meetingId, String zoomToken, String zoomAccessToken,
                             boolean optionAudioBoth);

        /**
         * Receives server error codes, or the local 4097 when a reply lacks its data.
         */
        void onJoinError(int errorCode, String errorMessage);
    }

    /**
     * Matches by class name, not by instance, so destroying any activity of the stored activity's
     * class cancels the pending retry. The stored activity reference itself is kept.
     */
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Remove the handler callbacks referencing this activity to avoid leaking the Activity context
        if (activity != null && this.activity != null && activity.getClass().getName().equals(this.activity.getClass().getName())) {
            if (mHandler != null) mHandler.removeCallbacks(retryRunnable);
        }
    }
}
