/*
 * Serves as the process-wide Application: onCreate stores itself in a static field that the static
 * getters hand out, then starts Zoom SDK initialization with itself as the listener. It keeps a
 * list of open activities, which exitApp finishes together. It also keeps the current meeting's
 * custom number, real number and topic. Recording a meeting starts DaemonService in the foreground
 * and clearing one stops it, so the meeting setters and end callbacks all route into
 * setCurrentMeeting or clearCurrentMeeting. The pending link-join flag and its info are also kept
 * here for other screens to read.
 */
package com.drarano.cloudmeeting;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.drarano.cloudmeeting.meeting.bean.net.JoinByUrlMeetingInfo;
import com.drarano.cloudmeeting.meeting.service.DaemonService;
import com.drarano.cloudmeeting.meeting.util.SpUtils;
import com.drarano.cloudmeeting.sdk.ZoomSdkListener;
import com.drarano.cloudmeeting.sdk.ZoomSdkManager;

import java.util.ArrayList;

public class App extends Application implements ZoomSdkListener {

    /**
     * Set in onCreate; the static getters return null if called before the Application has been
     * created.
     */
    private static App instance;

    /**
     * Open activities in insertion order; addActivity skips an activity already present, so each
     * appears at most once.
     */
    private final ArrayList<Activity> activities = new ArrayList<>();
    private Activity currentActivity;
    public boolean activityLaunched = false;
    public boolean appRunning = true;
    public boolean exitAllowed = true;

    //当前会议：自定义(虚拟)会议号与实际会议号、主题
    private String meetingId = "";
    private String currentMeetingID = "";
    private String meetingTopic = "";

    //通过url入会
    public boolean pendingJoinByUrl = false;
    private JoinByUrlMeetingInfo joinByUrlMeetingInfo;

    public static App getInstance() {
        return instance;
    }

    public static App getInst() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this; //数据库、SpUtils、ToastUtils 均通过它取 Context
        ZoomSdkManager.getInstance().init(this, this);
    }

    @Override
    public void onZoomSDKInitializeResult(int errorCode, int internalErrorCode) {
        // A nonzero errorCode is only logged; the app keeps running without a working SDK, and
        // internalErrorCode is not reported.
        if (errorCode != 0) {
            Log.e("App", "SDK init fail errorCode = " + errorCode);
        }
    }

    @Override
    public void onZoomAuthIdentityExpired() {
    }

    /* ---------------- Activity 栈 ---------------- */

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public ArrayList<Activity> getActivities() {
        return activities;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    /**
     * 退出应用：结束所有界面
     */
    public void exitApp() {
        clearCurrentMeeting();
        // A copy is iterated so the loop is unaffected if the list changes while activities
        // finish; the clear below then empties the list whether or not each activity removed
        // itself.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    public void logout() {
        // Besides clearing the meeting, this drops the pending flag and its info, so neither still
        // describes a link join after logout.
        clearCurrentMeeting();
        pendingJoinByUrl = false;
        joinByUrlMeetingInfo = null;
    }

    /* ---------------- 用户协议 ---------------- */

    public void agreeProtocol() {
        SpUtils.putBoolean(this, "agree_protocol", false);
    }

    public void onProtocolAccepted() {
        agreeProtocol();
    }

    public void onProtocolAgreed() {
        agreeProtocol();
    }

    /**
     * 不同意协议：退出
     */
    public void rejectProtocol() {
        // Rejecting finishes every tracked activity and clears the current meeting through
        // exitApp.
        exitApp();
    }

    public void onProtocolRejected() {
        rejectProtocol();
    }

    /* ---------------- 当前会议 ---------------- */

    public void setCurrentMeeting(String customMeetingId, String meetingNo) {
        // Null numbers are stored as empty strings so the getters never return null; every call
        // also starts DaemonService again.
        meetingId = customMeetingId == null ? "" : customMeetingId;
        currentMeetingID = meetingNo == null ? "" : meetingNo;
        //会议期间的前台服务
        ContextCompat.startForegroundService(this, new Intent(this, DaemonService.class));
    }

    /**
     * setMeetingMapping and recordJoinMeetingNo are alternative names that record the meeting and
     * start the service through setCurrentMeeting.
     */
    public void setMeetingMapping(String customMeetingId, String meetingNo) {
        setCurrentMeeting(customMeetingId, meetingNo);
    }

    public void recordJoinMeetingNo(String customMeetingId, String meetingNo) {
        setCurrentMeeting(customMeetingId, meetingNo);
    }

    public String getMeetingId() {
        return meetingId;
    }

    public String getCurrentMeetingID() {
        return currentMeetingID;
    }

    public void setMeetingTopic(String topic) {
        meetingTopic = topic;
    }

    public String getMeetingTopic() {
        return meetingTopic;
    }

    /**
     * 会议结束：清除当前会议，停止前台服务
     */
    public void clearCurrentMeeting() {
        // Fields are reset to empty strings, matching setCurrentMeeting, and stopService is called
        // even when no meeting was set.
        meetingId = "";
        currentMeetingID = "";
        meetingTopic = "";
        stopService(new Intent(this, DaemonService.class));
    }

    public void clearMeetingInfo() {
        clearCurrentMeeting();
    }

    public void resetMeetingState() {
        clearCurrentMeeting();
    }

    public void releaseMeeting() {
        clearCurrentMeeting();
    }

    /**
     * All disconnect, end and leave callbacks share clearCurrentMeeting, as do the clear, reset
     * and release aliases above; onMeetingLeft does not use its activity or reason.
     */
    public void onMeetingDisconnected() {
        clearCurrentMeeting();
    }

    public void onMeetingDisconnecting() {
        clearCurrentMeeting();
    }

    public void onMeetingEnded() {
        clearCurrentMeeting();
    }

    public void onMeetingLeft(Activity activity, String reason) {
        clearCurrentMeeting();
    }

    /**
     * 点击会议通知：回到应用
     */
    public void onConference() {
        // The package's launcher intent is used; NEW_TASK is required when starting an activity
        // from an Application context, and RESET_TASK_IF_NEEDED lets an existing task be brought
        // forward. Without a launcher intent nothing happens.
        Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (intent != null) {
            startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED));
        }
    }

    /* ---------------- url 入会 ---------------- */

    public JoinByUrlMeetingInfo getJoinByUrlMeetingInfo() {
        // Null until a link join has been stored, and again after logout.
        return joinByUrlMeetingInfo;
    }

    public void setJoinByUrlMeetingInfo(JoinByUrlMeetingInfo info) {
        joinByUrlMeetingInfo = info;
    }
}
