/*
 * Runs a forced-end countdown for the meeting while the local user is host, and reports dial-in
 * users joining and leaving. register stores the activity, fetches the in-meeting service and adds
 * the singleton listener, so it must come before any callback can act; unregister clears them and
 * cancels pending work. Host events call scheduleCutDown, which asks the server for the shut-down
 * time and moves through three stages picked by its argument: wait until about a minute before the
 * end, show a prompt activity and tick once per second posting MeetingCutDownEvent, then leave the
 * meeting. Each stage queries the end time again, and cutDownStarted stops repeated joins from
 * restarting the schedule.
 */
package com.drarano.cloudmeeting.meeting.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.drarano.cloudmeeting.App;
import com.drarano.cloudmeeting.meeting.activity.MeetingCloseCutDownActivity;
import com.drarano.cloudmeeting.meeting.bean.event.MeetingCutDownEvent;
import com.drarano.cloudmeeting.meeting.bean.net.CommonBean;
import com.drarano.cloudmeeting.meeting.bean.net.GetMeetingEndTime;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;
import com.drarano.cloudmeeting.meeting.net.MeetingApi;
import com.drarano.cloudmeeting.meeting.util.listener.ZoomSdkListener;
import com.belrozo.videobox.confapp.CmmUser;
import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.confapp.ConfMgr;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import us.zoom.sdk.InMeetingService;
import us.zoom.sdk.InMeetingUserInfo;
import us.zoom.sdk.MeetingServiceListener;
import us.zoom.sdk.ZoomSDK;

/* ZoomSDK meeting cut-down manager.
 * Checks the meeting end time and forces leaving the meeting when it is reached.
 */
public class MeetingCutDownManager {

    public static String TAG = "h";

    /**
     * Created lazily by getInstance and shared by every static entry point below.
     */
    public static MeetingCutDownManager instance;
    /**
     * Null until initInMeetingService runs and again after unregister, so each use checks it for
     * null first.
     */
    private InMeetingService mInMeetingService;
    /**
     * Context for launching the prompt activity and for onMeetingLeft; when null,
     * startCloseCutDownActivity does nothing and no tick chain starts.
     */
    private Activity activity;


    private MeetingCutDownManager() {
    }

    public void initInMeetingService() {
        mInMeetingService = ZoomSDK.getInstance().getInMeetingService();
    }

    /**
     * Double-checked creation under the class lock, so concurrent first calls build one instance.
     */
    public static MeetingCutDownManager getInstance() {
        if (instance == null) {
            synchronized (MeetingCutDownManager.class) {
                if (instance == null) {
                    instance = new MeetingCutDownManager();
                }
            }
        }
        return instance;
    }

    public static ZoomSdkListener getMeetingListener() {
        return getInstance().meetingListener;
    }

    public ZoomSdkListener meetingListener = new ZoomSdkListener() {
        @Override
        public void onMeetingHostChanged(long hostId) {
            super.onMeetingHostChanged(hostId);
            // resetCutDown clears cutDownStarted and all pending work, and the flag is then set
            // again for a fresh stage-0 check. If this user is not the new host, scheduleCutDown
            // resets everything once more.
            resetCutDown();
            cutDownStarted = true;
            scheduleCutDown(0);
        }

        @Override
        public void onMeetingUserJoin(List<Long> list) {
            super.onMeetingUserJoin(list);
            reportUserChange(true, list);
            // Only the host runs the countdown. A join after the schedule has started returns
            // early so the timer is not restarted for each arriving participant, and a join seen
            // by a non-host cancels anything pending.
            if (mInMeetingService != null && mInMeetingService.isMeetingHost()) {
                if (cutDownStarted) {
                    return;
                }
                cutDownStarted = true;
                scheduleCutDown(0);
            } else {
                resetCutDown();
            }
        }

        @Override
        public void onMeetingUserLeave(List<Long> list) {
            super.onMeetingUserLeave(list);
            // A leave is only reported and does not change the countdown.
            reportUserChange(false, list);
        }
    };

    /**
     * True while a schedule is armed. Cleared by register, unregister, resetCutDown and a failed
     * end-time request.
     */
    private boolean cutDownStarted = false;

    /**
     * initInMeetingService runs before the listener is added, so the first callback already sees a
     * non-null mInMeetingService.
     */
    public static void register(Activity activity, MeetingServiceListener listener) {
        getInstance().cutDownStarted = false;
        getInstance().setActivity(activity);
        getInstance().initInMeetingService();
        ZoomSDK.getInstance().getMeetingService().addListener(listener);
        ZoomSDK.getInstance().getInMeetingService().addListener(getMeetingListener());
    }

    /**
     * resetCutDown runs before the service reference is dropped. It removes every queued tick and
     * delayed stage and posts the closing event.
     */
    public static void unregister(MeetingServiceListener listener) {
        getInstance().cutDownStarted = false;
        getInstance().setActivity(null);
        getInstance().resetCutDown();
        getInstance().mInMeetingService = null;
        ZoomSDK.getInstance().getMeetingService().removeListener(listener);
        ZoomSDK.getInstance().getInMeetingService().removeListener(getMeetingListener());
    }

    private void setActivity(Activity activity) {
        this.activity = activity;
    }

    private int retryCount = 0;

    /**
     * Message code for the once-per-second tick handled by cutDownHandler.
     */
    public static int CUT_DOWN_WHAT = 1;
    /**
     * what selects the stage: 0 waits until about a minute before the end, 1 schedules the prompt,
     * and 2 leaves the meeting. The server is asked again on every call, so a changed end time is
     * picked up. If the user is not host, or the reply has no usable time, all pending work is
     * cancelled.
     */
    private void scheduleCutDown(int what) {
        if (mInMeetingService != null && mInMeetingService.isMeetingHost()) {
            MeetingApi.getInstance().getMeetingEndTime(App.getInstance().getMeetingId(), new ApiCallback<GetMeetingEndTime>() {
                @Override
                public void onSuccess(GetMeetingEndTime getMeetingEndTime) {
                    if (getMeetingEndTime != null
                            && getMeetingEndTime.data != null
                            && "0".equals(getMeetingEndTime.data.shut_down)
                            && !TextUtils.isEmpty(getMeetingEndTime.data.shut_down_time)) {
                        // shut_down_time is read as seconds to the end, and the prompt is due 60
                        // seconds earlier. Example: "300" gives secs 240 and a 60-second
                        // countdown; "45" gives -15, clamped to 0, with 45 shown; "5" gives 0 with
                        // a floor of 10 shown.
                        long secs = Long.valueOf(getMeetingEndTime.data.shut_down_time) - 60L;
                        // Stage 2 leaves remainingSeconds untouched, so the value the tick handler
                        // left (0) is what forceLeaveMeeting reports.
                        if (what != 2) {
                            if (secs <= 0) {
                                secs = 0;
                                // Less than 60 seconds — show that many seconds
                                remainingSeconds = Long.valueOf(getMeetingEndTime.data.shut_down_time) >= 10 ? Long.valueOf(getMeetingEndTime.data.shut_down_time) : 10;
                            } else {
                                remainingSeconds = 60;
                            }
                        }
                        switch (what) {
                            case 0:
                            /* schedule the logout prompt */
                                if (secs == 0) {
                                    // Removing the runnable first keeps at most one pending
                                    // prompt.
                                    cutDownHandler.removeCallbacks(closeCutDownRunnable);
                                    cutDownHandler.postDelayed(closeCutDownRunnable, secs * 1000);
                                } else {
                                    cutDownHandler.postDelayed(
                                            new Runnable() {
                                                @Override
                                                public void run() {
                                                    scheduleCutDown(1);
                                                }
                                            },
                                            secs * 1000);
                                }
                                break;
                            case 1:
                            /* prompt for forced logout */
                                cutDownHandler.removeCallbacks(closeCutDownRunnable);
                                cutDownHandler.postDelayed(closeCutDownRunnable, secs * 1000);
                                break;
                            case 2:
                            /* execute forced logout */
                                forceLeaveMeeting();
                                break;
                            default:
                                break;
                        }
                    } else {
                        // The meeting has no end time set, or an error occurred on the server
                        resetCutDown();
                    }
                }

                @Override
                public void onError(int i, String s, JSONObject jsonObject) {
                    // Any request failure stops the countdown until a later host change or join
                    // arms it again.
                    cutDownStarted = false;
                    resetCutDown();
                }
            });
        } else {
            resetCutDown();
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first calls getInstance.
     */
    public Handler cutDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Each tick lowers the count, posts it and queues the next tick one second later.
            // Example: from 60 it posts 59 down to 0, and on the 61st tick the count reaches -1,
            // is reset to 0, and stage 2 runs.
            if (msg.what == CUT_DOWN_WHAT) {
                /* remaining seconds */
                remainingSeconds--;
                if (remainingSeconds >= 0) {
                    EventBus.getDefault().post(new MeetingCutDownEvent(remainingSeconds, false));
                    cutDownHandler.sendEmptyMessageDelayed(CUT_DOWN_WHAT, 1000);
                } else {
                    remainingSeconds = 0;
                    /* handle logout */
                    scheduleCutDown(2);
                }
            }
        }
    };
    /**
     * The final event carries the true flag, then all pending work is cleared before leaving, so
     * no tick or delayed stage fires afterwards.
     */
    private void forceLeaveMeeting() {
        EventBus.getDefault().post(new MeetingCutDownEvent(remainingSeconds, true));
        resetCutDown();
        // Use the Zoom SDK to force a logout to exit the meeting
        ConfMgr.getInstance().notifyConfLeaveReason(String.valueOf(1), true);
        if (mInMeetingService != null) {
            // Passing true asks the Zoom SDK to end the meeting rather than only leave it.
            mInMeetingService.leaveCurrentMeeting(true);
        }
        // The meeting-left handling and the cleared info in App run even when the service
        // reference is already null.
        App.getInstance().onMeetingLeft(activity, "0");
        App.getInstance().clearMeetingInfo();
    }

    /**
     * Kept as a field so removeCallbacks can cancel exactly this prompt.
     */
    public Runnable closeCutDownRunnable = new Runnable() {
        @Override
        public void run() {
            startCloseCutDownActivity();
        }
    };

    /**
     * Passes the current count to the prompt as "sec", then starts the tick chain. removeMessages
     * first keeps two chains from counting down at double speed.
     */
    private void startCloseCutDownActivity() {
        if (activity != null) {
            Intent intent = new Intent(activity, MeetingCloseCutDownActivity.class);
            intent.putExtra("sec", remainingSeconds);
            activity.startActivity(intent);
            cutDownHandler.removeMessages(CUT_DOWN_WHAT);
            cutDownHandler.sendEmptyMessageDelayed(CUT_DOWN_WHAT, 1000);
        }
    }


    /**
     * Shared by the end-time callback, the tick handler, the prompt intent and the posted events.
     * The end-time callback sets it to 60, or to the remaining seconds with a floor of 10.
     */
    public long remainingSeconds = 60L;




    /**
     * removeCallbacksAndMessages(null) drops ticks, delayed stage-1 runnables and the prompt
     * runnable together. The zero-second event uses the same true flag that forceLeaveMeeting
     * posts.
     */
    public void resetCutDown() {
        cutDownStarted = false;
        if (cutDownHandler != null) {
            cutDownHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().post(new MeetingCutDownEvent(0, true));
    }

    /**
     * Only the host reports, and only pure call-in users with a non-empty name. A join reads the
     * live user info; a leave reads ConfMgr's left-user list, because the user is no longer in the
     * meeting. "0" marks a join and "1" a leave, and the results are ignored.
     */
    public void reportUserChange(boolean isJoin, List<Long> users) {
        if (mInMeetingService != null && users != null && users.size() > 0 && mInMeetingService.isMeetingHost()) {
            for (Long userId : users) {
                String userName = "";
                if (isJoin) {
                    InMeetingUserInfo user = mInMeetingService.getUserInfoById(userId);
                    if (user != null && user.isPureCallInUser()) {
                        userName = user.getUserName();
                    }
                } else {
                    CmmUserList list = ConfMgr.getInstance().getUserList();
                    if (list != null) {
                        CmmUser user = list.getLeftUserById(userId);
                        if (user != null && user.isPureCallInUser()) {
                            userName = user.getScreenName();
                        }
                    }
                }
                if (!TextUtils.isEmpty(userName)) {
                    MeetingApi.getInstance().joinRecord(userName, App.getInstance().getMeetingId(), App.getInstance().getCurrentMeetingID(),
                            userName, isJoin ? "0" : "1", true, new ApiCallback<CommonBean> () {
                                @Override
                                public void onSuccess(CommonBean commonBean) {

                                }

                                @Override
                                public void onError(int i, String s, JSONObject jsonObject) {

                                }
                            });
                }
            }
        }
    }
}
