/*
 * Relays calls and notifications between the PT side and the conference side of the app, moving
 * each onto the main thread through one Handler bound to the main Looper. Many entry points return
 * early without an application instance, log, then post a Runnable that hands the captured
 * arguments to ConfUI, ConfMgr, PTUI or another manager. Some also call the conference service's
 * binder interface directly and log any RemoteException. Query helpers post a FutureTask and block
 * on get() until the main thread runs it, returning a fixed fallback on failure. One lazily built
 * instance is shared, with its handler and listener slot.
 */
package com.belrozo.videobox.util;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrozo.videobox.IConfService;
import com.belrozo.videobox.IPTService;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.common.ipcdata.JMFInfo;
import com.belrozo.videobox.confapp.ConfMgr;
import com.belrozo.videobox.confapp.ConfUI;
import com.belrozo.videobox.confapp.LeaveReasonErrorDesc;
import com.belrozo.videobox.ptapp.ABContactsCache;
import com.belrozo.videobox.ptapp.ABContactsHelper;
import com.belrozo.videobox.ptapp.FavoriteMgr;
import com.belrozo.videobox.ptapp.IMHelper;
import com.belrozo.videobox.ptapp.IncomingCallManager;
import com.belrozo.videobox.ptapp.MeetingHelper;
import com.belrozo.videobox.ptapp.PTApp;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.PTBuddyHelper;
import com.belrozo.videobox.ptapp.PTUI;
import com.belrozo.videobox.ptapp.PTUserProfile;
import com.belrozo.videobox.ptapp.ZoomContact;
import com.belrozo.videobox.ptapp.mm.BuddyNameUtil;
import com.belrozo.videobox.ptapp.mm.ZoomBuddy;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;
import com.belrozo.videobox.sdk.SdkModeUtil;
import com.belrozo.videobox.view.IMAddrBookItem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.json.JSONObject;

import us.zoom.androidlib.app.ZMActivity;
import us.zoom.androidlib.util.IListener;
import us.zoom.androidlib.util.ListenerList;
import us.zoom.androidlib.util.ZMLog;
import us.zoom.androidlib.utils.ZmStringUtils;

public final class IpcHelper {
    private static final String TAG = "IPCHelper";

    /**
     * Built lazily by getInstance while holding the class lock; null until the first call.
     */
    @Nullable
    private static com.belrozo.videobox.util.IpcHelper instance;

    /**
     * Bound to the main Looper when the single instance is constructed, so every posted Runnable
     * or FutureTask runs on the main thread, one at a time, in the order posted. The blocking
     * helpers rely on that thread being free to run their tasks.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Single listener slot that callers assign directly; a new assignment replaces the old one.
     * Both present-to-room dispatch methods skip it while it is null, and
     * dispatchPresentToRoomStatus calls it before the conference service and the listener list.
     */
    public PTUI.IPresentToRoomStatusListener presentToRoomListener;

    private IpcHelper() {
    }

    @NonNull
    public static synchronized com.belrozo.videobox.util.IpcHelper getInstance() {
        if (instance == null) {
            instance = new com.belrozo.videobox.util.IpcHelper();
        }
        return instance;
    }

    /**
     * Returns without logging or posting when no application instance exists. When
     * SdkModeUtil.shouldSkipNotify() is true, the log line is still written but nothing is posted.
     * Otherwise the captured values reach ConfUI unchanged on the main thread, after this method
     * has returned.
     */
    public final void sendBoStatusChangeStart(final boolean join, final int joinReason, final String boMeetingName) {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        if (app == null) {
            return;
        }
        ZMLog.i(TAG, "sendBOStatusChangeStartSDK join=" + join
            + " joinReason=" + joinReason
            + " boMeetingName=" + boMeetingName);
        if (!SdkModeUtil.shouldSkipNotify()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfUI.getInstance().sinkBOStatusChangeStart(
                        join, joinReason, boMeetingName);
                }
            });
        }
    }

    /**
     * Uses the same guard and skip rule as sendBoStatusChangeStart. Both post to the same
     * main-thread handler, so a done signal posted after a start signal reaches ConfUI after it.
     */
    public final void sendBoStatusChangeComplete() {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        if (app == null) {
            return;
        }
        ZMLog.i(TAG, "sendBOStatusChangeCompleteSDK");
        if (!SdkModeUtil.shouldSkipNotify()) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfUI.getInstance().sinkBOStatusChangeDone();
                }
            });
        }
    }

    /**
     * Unlike the BO notices, this one is not gated by SdkModeUtil.shouldSkipNotify(); it is posted
     * whenever an application instance exists.
     */
    public final void sendJoinConfConfirmMeetingStatus(final boolean canJoinNow, final boolean hasScreenName) {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        if (app == null) {
            return;
        }
        ZMLog.i(TAG, "sendJoinConfConfirmMeetingStatusSDK canJoinNow=" + canJoinNow
            + " hasScreenName=" + hasScreenName);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConfUI.getInstance().sinkJoinConfConfirmMeetingStatus(canJoinNow, hasScreenName);
            }
        });
    }

    /**
     * The status code is passed through unchanged to ConfMgr on the main thread; the log line does
     * not include it.
     */
    public final void sendCallOutStatus(final int callOutStatus) {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        if (app == null) {
            return;
        }
        ZMLog.i(TAG, "sendCallOutStatusSDK");
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConfMgr.getInstance().onCallOutStatus(callOutStatus);
            }
        });
    }

    /**
     * The three values reach ConfMgr.onRoomSystemEvent unchanged, with result carried as a long
     * from end to end.
     */
    public final void sendRoomSystemCallStatus(final int event, final long result, final boolean isActiveMeeting) {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        if (app == null) {
            return;
        }
        ZMLog.i(TAG, "sendRoomSystemCallStatusSDK event=" + event + " result=" + result
                + " isActiveMeeting=" + isActiveMeeting);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConfMgr.getInstance().onRoomSystemEvent(event, result, isActiveMeeting);
            }
        });
    }

    /**
     * Posts the cancel for the given meeting number to ConfMgr; this call returns before ConfMgr
     * handles it.
     */
    public final void onNewIncomingCallCanceled(final long meetingNo) {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        if (app == null) {
            return;
        }
        ZMLog.i(TAG, "onNewIncomingCallCanceledSDK meetingNo=" + meetingNo);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConfMgr.getInstance().onNewIncomingCallCanceled(meetingNo);
            }
        });
    }

    /**
     * Reads the URL action, the signed-on flag and the user name on the calling thread and
     * captures them. The posted task therefore reports PTApp's state as of this call, not as of
     * when the main thread runs it.
     */
    public final void dispatchPtLoginResultToConf() {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        if (app == null) {
            return;
        }
        PTApp ptapp = PTApp.getInstance();
        final String urlAction = ptapp.getUrlAction();
        // Keeps its empty default unless web sign-on is active and a current profile exists; in
        // that case it takes whatever the profile reports as the user name.
        String tmpUserName = "";
        if (PTApp.getInstance().isWebSignedOn()) {
            PTUserProfile userProfile = PTApp.getInstance().getCurrentUserProfile();
            if (userProfile != null) {
                tmpUserName = userProfile.getUserName();
            }
        }
        final String userName = tmpUserName;
        final boolean bSignedOn = PTApp.getInstance().isWebSignedOn();

        ZMLog.i(TAG, "dispacthPtLoginResultEventToConfSDK ");
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConfMgr.getInstance().sdkSinkPtLoginResult(bSignedOn, urlAction, userName);
            }
        });
    }

    /**
     * Returns early without an application instance; otherwise posts to PTUI with -1 as the
     * meeting error argument. notifyLeaveAndPerformActionIfReady is the variant that lets the
     * caller choose that value.
     */
    public final void notifyLeaveAndPerformAction(int event, int result) {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        if (app == null) {
            return;
        }
        postLeaveAndPerformAction(event, result, -1);
    }

    /**
     * Builds JSON from the leave details on the calling thread and posts the strings to
     * ConfMgr.onConfLeaved. jmfInfoObj must be a JMFInfo, and a non-null leaveReasonErrorDescObj
     * must be a LeaveReasonErrorDesc. A failed cast is logged by the catch below, and the notice
     * is still posted with whatever strings were built before it.
     */
    public final void sendMeetingLeaveStatus(int event, int result,  @NonNull Object jmfInfoObj, Object leaveReasonErrorDescObj) {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        if (app == null) {
            return;
        }
        String jmfInfo = null;
        String leaveReasonErrorDesc = null;
        
        try {
            JMFInfo info = (JMFInfo)jmfInfoObj;
            JSONObject jmfInfoJson = new JSONObject();
            jmfInfoJson.put("needReportProblem", info.isNeedReportProblem());
            jmfInfoJson.put("extra", info.getExtra());
            jmfInfoJson.put("wlsUrl", info.getWlsUrl());
            // The string is taken here, before any error fields are added, so jmfInfo holds only
            // needReportProblem, extra and wlsUrl.
            jmfInfo = jmfInfoJson.toString();
            // The same JSONObject is extended, so leaveReasonErrorDesc carries six keys: the three
            // JMFInfo keys plus errorTitle, errorDesc and errorDescLink. It stays null when no
            // description object is given.
            if (leaveReasonErrorDescObj != null) {
                LeaveReasonErrorDesc desc = (LeaveReasonErrorDesc)leaveReasonErrorDescObj;
                jmfInfoJson.put("errorTitle", desc.getErrorTitle());
                jmfInfoJson.put("errorDesc", desc.getErrorDesc());
                jmfInfoJson.put("errorDescLink", desc.getErrorDescLink());
                leaveReasonErrorDesc = jmfInfoJson.toString();
            }
        } catch (Exception e) {
            ZMLog.e(TAG, e.toString());
        }
        
        final int pEvent = event;
        final int pResult = result;
        final String pJmfInfo = jmfInfo;
        final String pLeaveReasonErrorDesc = leaveReasonErrorDesc;
        final Object pleaveReasonErrorDescObj = leaveReasonErrorDescObj;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The overload is chosen from the original object, not from the built string. A
                // description whose fields could not be read still takes the four-argument call,
                // with a null string.
                if (pleaveReasonErrorDescObj == null) {
                    ConfMgr.getInstance().onConfLeaved(pEvent, pResult, pJmfInfo);
                } else {
                    ConfMgr.getInstance().onConfLeaved(pEvent, pResult, pJmfInfo, pLeaveReasonErrorDesc);
                }
            }
        });
    }
    
    /**
     * Returns early without an application instance; otherwise blocks until the main thread has
     * run the call-out, and discards its boolean result.
     */
    public final void callOutRoomSystem(final String jid, final int callStatus) {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        if (app == null) {
            return;
        }
        
        callOutRoomSystemSync(jid, callStatus);
    }
    
    /**
     * Runs MeetingHelper.callOutRoomSystem on the main thread and waits for it. Returns false when
     * there is no meeting helper, when the task throws or when the wait is interrupted. Must not
     * be called on the main thread itself, because get() would then wait on a task that only that
     * thread can run.
     */
    private boolean callOutRoomSystemSync(final String jid, final int callStatus) {
        FutureTask<Boolean> fTask = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                MeetingHelper helper = PTApp.getInstance().getMeetingHelper();
                if (helper == null) {
                    return false;
                }

                return helper.callOutRoomSystem(jid, callStatus, 2);
            }
        });

        // A FutureTask is a Runnable, so it can be posted. get() returns its value once run() has
        // finished on the main thread, or throws ExecutionException if call() threw.
        handler.post(fTask);
        try {
            return fTask.get();
        } catch (Exception e) {
            ZMLog.e(TAG, e, "");
        }
        return false;
    }
    
    /**
     * Returns false without an application instance; otherwise returns
     * ConfMgr.notifyPTStartLogin's answer, obtained on the main thread while this thread waits.
     */
    public final boolean startLogin(final String userName) {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        if (app == null) {
            return false;
        }
        
        return notifyPtStartLoginSync(userName);
    }
    
    /**
     * Same blocking pattern as callOutRoomSystemSync, with false as the fallback when the task
     * fails or the wait is interrupted.
     */
    private boolean notifyPtStartLoginSync(final String userName) {
        FutureTask<Boolean> fTask = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return ConfMgr.getInstance().notifyPTStartLogin(userName);
            }
        });

        handler.post(fTask);
        try {
            return fTask.get();
        } catch (Exception e) {
            ZMLog.e(TAG, e, "");
        }
        return false;
    }
    
    /**
     * Asks twice, in order. First it asks ConfUI on the main thread, waits for it and ignores its
     * answer; then it asks the conference service over binder. The second step runs even when the
     * first returned false or failed, and a RemoteException from it is only logged.
     */
    public final void tryRetrieveConfMicrophone() {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        if (app == null) {
            return;
        }
        tryRetrieveMicrophoneSync();
        
        ZMLog.i(TAG, "[tryRetrieveConfMicrophone]");
        IConfService confService = VideoBoxApplication.getNonNullInstance().getConfService();
        if (confService != null) {
            try {
                confService.tryRetrieveMicrophone();
            } catch (RemoteException e) {
                ZMLog.e(TAG, e, "[tryRetrieveConfMicrophone] RemoteException");
            }
        } 
    }

    /**
     * Blocks until ConfUI.tryRetrieveMicrophone has run on the main thread; false is also the
     * result when the task fails.
     */
    private boolean tryRetrieveMicrophoneSync() {
        FutureTask<Boolean> fTask = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return ConfUI.getInstance().tryRetrieveMicrophone();
            }
        });

        handler.post(fTask);
        try {
            return fTask.get();
        } catch (Exception e) {
            ZMLog.e(TAG, e, "");
        }
        return false;
    }

    /**
     * True only when a front ZMActivity exists and reports itself active; with no front activity
     * the answer is false.
     */
    private static boolean isAtFrontForSDK() {
        ZMLog.d(TAG,"isAtFrontForSDK");
        ZMActivity activity = ZMActivity.getFrontActivity();
        return activity != null && activity.isActive();

    }
    /**
     * Fetches the handle from the application on every call; nothing is cached here.
     */
    private static IPTService getPtService() {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        return app.getPTService();
    }

    private static IConfService getConfSerivce() {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        return app.getConfService();
    }

    // In SDK mode only the local front activity counts; otherwise the other process is asked too.
    private static boolean isConfAppAtFront() {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        if (app == null) {
            return false;
        }
        if (app.isSDKMode()) {
            return isAtFrontForSDK();
        }
        // Outside SDK mode, a local active front activity is enough; the other process is asked
        // only when there is none.
        ZMActivity activity = ZMActivity.getFrontActivity();
        if (activity != null && activity.isActive()) {
            return true;
        }
        // The process decides which side is queried: the conference process asks the PT service,
        // and any other process asks the conference service. A missing service or a
        // RemoteException counts as not at front.
        if (app.isConfApp()) {
            IPTService ptService = getPtService();
            if (ptService != null) {
                try {
                    if (ptService.isPTAppAtFront()) {
                        return true;
                    }
                } catch (RemoteException e) {
                    ZMLog.e(TAG, e, "call PT service isPTAppAtFront() failure.");
                }
            }
        } else {
            IConfService confService = getConfSerivce();
            if (confService != null) {
                try {
                    if (confService.isConfAppAtFront()) {
                        return true;
                    }
                } catch (RemoteException e) {
                    ZMLog.e(TAG, e, "call conf service isConfAppAtFront() failure.");
                }
            }
        }
        return false;
    }

    /**
     * Same as sendBoStatusChangeStart, including the shouldSkipNotify rule, minus the
     * application-instance check.
     */
    private void postBoStatusChangeStart(final boolean join, final int joinReason, final String boMeetingName) {
        ZMLog.i(TAG, "sendBOStatusChangeStartSDK join=" + join
                + " joinReason=" + joinReason
                + " boMeetingName=" + boMeetingName);
        if (!SdkModeUtil.shouldSkipNotify()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfUI.getInstance().sinkBOStatusChangeStart(
                                join, joinReason, boMeetingName);
                    }
                });
        }
    }

    /**
     * Same as sendBoStatusChangeComplete minus the application-instance check.
     */
    private void postBoStatusChangeComplete() {
        ZMLog.i(TAG, "sendBOStatusChangeCompleteSDK");
        if (!SdkModeUtil.shouldSkipNotify()) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ConfUI.getInstance().sinkBOStatusChangeDone();
                    }
                });
        }
    }

    /**
     * Same as sendJoinConfConfirmMeetingStatus minus the application-instance check; it is not
     * gated by shouldSkipNotify.
     */
    private void postJoinConfConfirmMeetingStatus(final boolean canJoinNow, final boolean hasScreenName) {
        ZMLog.i(TAG, "sendJoinConfConfirmMeetingStatusSDK canJoinNow=" + canJoinNow
                + " hasScreenName=" + hasScreenName);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfUI.getInstance().sinkJoinConfConfirmMeetingStatus(canJoinNow, hasScreenName);
                }
            });
    }

    private void postCallOutStatus(final int callOutStatus) {
        ZMLog.i(TAG, "sendCallOutStatusSDK");
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfMgr.getInstance().onCallOutStatus(callOutStatus);
                }
            });

    }


    private void postRoomSystemCallStatus(final int event, final long result, final boolean isActiveMeeting) {
        ZMLog.i(TAG, "sendRoomSystemCallStatusSDK event=" + event + " result=" + result
                + " isActiveMeeting=" + isActiveMeeting);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfMgr.getInstance().onRoomSystemEvent(event, result, isActiveMeeting);
                }
            });
    }

    /**
     * Same as onNewIncomingCallCanceled minus the application-instance check.
     */
    private void postNewIncomingCallCanceled(final long meetingNo) {
        ZMLog.i(TAG, "onNewIncomingCallCanceledSDK meetingNo=" + meetingNo);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConfMgr.getInstance().onNewIncomingCallCanceled(meetingNo);
            }
        });

    }

    /**
     * Takes the login result as arguments instead of reading it from PTApp, so the caller decides
     * what the conference side receives.
     */
    private void dispatchPtLoginResultWithArgs(final boolean bSignedOn, final String urlAction, final String userName) {
        ZMLog.i(TAG, "dispacthPtLoginResultEventToConfSDK ");
        handler.post(new Runnable() {
                @Override
                public void run() {
                    ConfMgr.getInstance().sdkSinkPtLoginResult(bSignedOn, urlAction, userName);
                }
          });

    }

    /**
     * Shared tail of both leave-and-perform-action paths; the three values reach PTUI unchanged on
     * the main thread.
     */
    private void postLeaveAndPerformAction(final int event, final int result, final int zoomMeetingError) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                PTUI.getInstance().notifyLeaveAndPerformAction(event, result, zoomMeetingError);
            }
        });
    }

    /**
     * Like notifyLeaveAndPerformAction, but forwards the caller's meeting error value instead of
     * -1.
     */
    private void notifyLeaveAndPerformActionIfReady(int event, int result, int zoomMeetingError) {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        if (app == null) {
            return;
        }

        postLeaveAndPerformAction(event, result, zoomMeetingError);

    }

    /**
     * Same JSON building and overload choice as sendMeetingLeaveStatus, without the
     * application-instance check.
     */
    private void postMeetingLeaveStatus(int event, int result,  @NonNull Object jmfInfoObj, Object leaveReasonErrorDescObj) {
        String jmfInfo = null;
        String leaveReasonErrorDesc = null;

        try {
            JMFInfo info = (JMFInfo)jmfInfoObj;
            JSONObject jmfInfoJson = new JSONObject();
            jmfInfoJson.put("needReportProblem", info.isNeedReportProblem());
            jmfInfoJson.put("extra", info.getExtra());
            jmfInfoJson.put("wlsUrl", info.getWlsUrl());
            jmfInfo = jmfInfoJson.toString();
            if (leaveReasonErrorDescObj != null) {
                LeaveReasonErrorDesc desc = (LeaveReasonErrorDesc)leaveReasonErrorDescObj;
                jmfInfoJson.put("errorTitle", desc.getErrorTitle());
                jmfInfoJson.put("errorDesc", desc.getErrorDesc());
                jmfInfoJson.put("errorDescLink", desc.getErrorDescLink());
                leaveReasonErrorDesc = jmfInfoJson.toString();
            }
        } catch (Exception e) {
            ZMLog.e(TAG, e.toString());
        }

        final int pEvent = event;
        final int pResult = result;
        final String pJmfInfo = jmfInfo;
        final String pLeaveReasonErrorDesc = leaveReasonErrorDesc;
        final Object pleaveReasonErrorDescObj = leaveReasonErrorDescObj;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (pleaveReasonErrorDescObj == null) {
                    ConfMgr.getInstance().onConfLeaved(pEvent, pResult, pJmfInfo);
                } else {
                    ConfMgr.getInstance().onConfLeaved(pEvent, pResult, pJmfInfo, pLeaveReasonErrorDesc);
                }
            }
        });
    }

    private void postActivityMoveToFront() {
        ZMLog.d(TAG, "onActivityMoveToFrontSDK");
        handler.post(new Runnable() {
            @Override
            public void run() {
                PTLoginHelper.activityMoveToFrontSDK("");
            }
        });
    }

    /**
     * Posting defers the login helper call to the main thread until after this method returns,
     * whichever thread calls it.
     */
    public final void onActivityMoveToFront() {
        ZMLog.d(TAG, "onActivityMoveToFrontSDK");
        handler.post(new Runnable() {
            @Override
            public void run() {
                PTLoginHelper.activityMoveToFrontSDK("");
            }
        });

    }

    private void postUiMoveToBackground() {
        ZMLog.d(TAG, "onUIMoveToBackgroundSDK");
        handler.post(new Runnable() {
            @Override
            public void run() {
                SdkModeUtil.onUIMoveToBackground();
            }
        });
    }

    /**
     * Only schedules SdkModeUtil.onUIMoveToBackground on the main thread; nothing else happens
     * here.
     */
    public final void onUiMoveToBackground() {
        ZMLog.d(TAG, "onUIMoveToBackgroundSDK");
        handler.post(new Runnable() {
            @Override
            public void run() {
                SdkModeUtil.onUIMoveToBackground();
            }
        });

    }
    /**
     * True when a positive conference process id is recorded or a conference service handle
     * exists. For example, a pid of 0 with no handle gives false, while a pid of 0 with a bound
     * handle gives true.
     */
    public static boolean isConfRunning() {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        return app.getConfProcessId() > 0 || app.getConfService() != null;
    }

    private void postDataNetworkStatusChanged(final boolean hasDataNetwork) {
        ZMLog.d(TAG, "sinkDataNetworkStatusChangedSDK hasDataNetwork =" + hasDataNetwork);
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public final void onDataNetworkStatusChanged(final boolean hasDataNetwork) {
        ZMLog.d(TAG, "sinkDataNetworkStatusChangedSDK hasDataNetwork =" + hasDataNetwork);
        handler.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    private void postPtAppEvent(final int ptEvent, final long result) {
        ZMLog.d(TAG, "sinkPTAppEventSDK ptEvent =" + ptEvent + " result=" + result);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConfMgr.getInstance().sdkNotifyPTAppEvent(ptEvent, result);
            }
        });
    }

    /**
     * The event code and result reach ConfMgr.sdkNotifyPTAppEvent unchanged on the main thread.
     */
    public final void onPtAppEvent(final int ptEvent, final long result) {
        ZMLog.d(TAG, "sinkPTAppEventSDK ptEvent =" + ptEvent + " result=" + result);
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConfMgr.getInstance().sdkNotifyPTAppEvent(ptEvent, result);
            }
        });
    }

    /**
     * Same decoding and error handling as onImBuddyPic.
     */
    private void postImBuddyPic(final byte[] picData) {
        ZMLog.d(TAG, "sinkIMBuddyPicSDK");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                        IMAddrBookItem item = (IMAddrBookItem)PTApp.byteToParcelable(picData, IMAddrBookItem.CREATOR);
                        AvatarMgr.sdkSinkBuddyPic(item.getJid(),item.getPicNeedDownload());
                } catch (Exception e) {
                    ZMLog.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * The payload is decoded into an IMAddrBookItem on the main thread, not on the caller's. Any
     * exception while decoding or forwarding, including one from a null or malformed payload, is
     * logged and dropped. The looper keeps running, and no avatar update is made.
     */
    public final void onImBuddyPic(final byte[] picData) {
        ZMLog.d(TAG, "sinkIMBuddyPicSDK");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    IMAddrBookItem item = (IMAddrBookItem) PTApp.byteToParcelable(picData, IMAddrBookItem.CREATOR);
                    AvatarMgr.sdkSinkBuddyPic(item.getJid(), item.getPicNeedDownload());
                } catch (Exception e) {
                    ZMLog.e(TAG, e.toString());
                }
            }
        });
    }

    private void postImBuddyPresence(final byte[] presenceData) {
        ZMLog.d(TAG, "sinkIMBuddyPresenceSDK");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                        IMAddrBookItem item = (IMAddrBookItem)PTApp.byteToParcelable(presenceData, IMAddrBookItem.CREATOR);
                        PresenceMgr.sinkSDKBuddyPresence(item.getJid(), item.isOnline(), item.getPresenceStatus(), item.isPresenceOn(), item.getPhoneRoomPresence(),item.getDesktopPresence());
                } catch (Exception e) {
                    ZMLog.e(TAG, e.toString());
                }
            }
        });
    }

    /**
     * Decodes the presence payload the same way as onImBuddyPic and hands six of the item's fields
     * to PresenceMgr; on any failure the update is logged and dropped.
     */
    public final void onImBuddyPresence(final byte[] presenceData) {
        ZMLog.d(TAG, "sinkIMBuddyPresenceSDK");
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    IMAddrBookItem item = (IMAddrBookItem) PTApp.byteToParcelable(presenceData, IMAddrBookItem.CREATOR);
                    PresenceMgr.sinkSDKBuddyPresence(item.getJid(), item.isOnline(), item.getPresenceStatus(), item.isPresenceOn(), item.getPhoneRoomPresence(), item.getDesktopPresence());
                } catch (Exception e) {
                    ZMLog.e(TAG, e.toString());
                }
            }
        });
    }

    private void postImBuddySort() {
        ZMLog.d(TAG, "sinkIMBuddySortSDK");
        handler.post(new Runnable() {
            @Override
            public void run() {
                   BuddyListMgr.sinkIMBuddySortSDK();
            }
        });
    }

    /**
     * Carries no data; it only schedules BuddyListMgr's re-sort on the main thread.
     */
    public final void onImBuddySort() {
        ZMLog.d(TAG, "sinkIMBuddySortSDK");
        handler.post(new Runnable() {
            @Override
            public void run() {
                BuddyListMgr.sinkIMBuddySortSDK();
            }
        });
    }

    private void postImLocalStatusChanged(final int status) {
        ZMLog.d(TAG, "sinkIMLocalStatusChangedSDK  status=" + status);
        handler.post(new Runnable() {
            @Override
            public void run() {
                IMMgr.sinkIMLocalStatusChangedSDK(status);
            }
        });
    }

    /**
     * The status value reaches IMMgr unchanged on the main thread.
     */
    public final void onImLocalStatusChanged(final int status) {
        ZMLog.d(TAG, "sinkIMLocalStatusChangedSDK  status=" + status);
        handler.post(new Runnable() {
            @Override
            public void run() {
                IMMgr.sinkIMLocalStatusChangedSDK(status);
            }
        });
    }

    private void postImReceived(final byte[] im) {
        ZMLog.d(TAG, "sinkIMReceivedSDK");
        handler.post(new Runnable() {
            @Override
            public void run() {
                IMMgr.sendIMReceivedSDK(im);
            }
        });
    }

    /**
     * Delivers the message twice. A posted task hands it to IMMgr locally, while the conference
     * service gets it over binder at once on this thread, so the service may see it before the
     * local task has run.
     */
    public final void onImReceived(final byte[] im) {
        final VideoBoxApplication app = VideoBoxApplication.getInstance();
        ZMLog.d(TAG, "sinkIMReceivedSDK");
        handler.post(new Runnable() {
            @Override
            public void run() {
                IMMgr.sendIMReceivedSDK(im);
            }
        });

        IConfService confService = app.getConfService();
        if (confService != null) {
            try {
                confService.sinkIMReceived(im);
            } catch (RemoteException e) {
                ZMLog.e(TAG, e, "notify conferen service failed");
            }
        }
    }

    private void postStopConference(){
        ZMLog.d(TAG, "stopConferenceSDK");
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConfMgr.getInstance().leaveConf(LeaveConfEvent.SDK_MODULE_CALL);
            }
        });
    }

    /**
     * Leaves the meeting on two sides. ConfMgr.leaveConf is posted to the main thread with the SDK
     * module event, and the conference service is told directly, with false as its argument. The
     * binder call is made at once on this thread, while the posted task waits its turn on the main
     * thread.
     */
    public final void stopConference(){
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        ZMLog.d(TAG, "stopConferenceSDK");
        handler.post(new Runnable() {
            @Override
            public void run() {
                ConfMgr.getInstance().leaveConf(LeaveConfEvent.SDK_MODULE_CALL);
            }
        });

        IConfService confService = app.getConfService();
        if (confService != null) {
            try {
                confService.leaveCurrentMeeting(false);
            } catch (RemoteException e) {
                ZMLog.e(TAG, e, "call pt service leaveCurrentMeeting() failure.");
            }
        }
    }

    /**
     * Same as reloadAllBuddyItems.
     */
    private void postReloadAllBuddyItems() {
        ZMLog.d(TAG, "reloadAllBuddyItemsSDK");
        PTBuddyHelper helper = PTApp.getInstance().getBuddyHelper();
        if (helper != null) {
            int count = helper.getBuddyItemCount();
            for (int i =0; i<count; i++) {
                final byte[] item = helper.getBuddyItemData(i);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BuddyListMgr.sinkIMBuddyRosterReceivedSDK(item);
                    }
                });
            }
        }
    }

    /**
     * Reads each buddy item's bytes on the calling thread and posts one task per item, so
     * BuddyListMgr receives them on the main thread in index order. With no buddy helper or a
     * count of 0, nothing is posted; with a count of 3, items 0, 1 and 2 are posted in that order.
     */
    public final void reloadAllBuddyItems() {
        ZMLog.d(TAG, "reloadAllBuddyItemsSDK");
        PTBuddyHelper helper = PTApp.getInstance().getBuddyHelper();
        if (helper != null) {
            int count = helper.getBuddyItemCount();
            for (int i = 0; i < count; i++) {
                // Each iteration captures its own array, so every task delivers the item read at
                // its own index.
                final byte[] item = helper.getBuddyItemData(i);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        BuddyListMgr.sinkIMBuddyRosterReceivedSDK(item);
                    }
                });
            }
        }
    }

    /**
     * True when a conference service handle exists or the application reports the conference
     * process as running.
     */
    private static boolean isConfServiceRunning() {
        VideoBoxApplication app = VideoBoxApplication.getInstance();
        return (app.getConfService() != null) ||
                app.isConfProcessRunning();
    }

    /**
     * Same as showNeedUpdate.
     */
    private boolean postShowNeedUpdate() {
        ZMLog.d(TAG, "showNeedUpdateSDK");
        if (SdkModeUtil.shouldSkipNotify()) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (isConfServiceRunning()) {
                    ConfUI.getInstance().sinkPTNeedUpdate();
                } else {
                    PTUI.getInstance().sinkPTNeedUpdate();
                }
            }
        });
        return true;
    }

    /**
     * Returns false and posts nothing when notices are to be skipped. A true result means only
     * that the notice was posted, not that it has been shown.
     */
    private boolean showNeedUpdate() {
        ZMLog.d(TAG, "showNeedUpdateSDK");
        if (SdkModeUtil.shouldSkipNotify()) {
            return false;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Decided when the task runs on the main thread, not when it is posted. The
                // conference UI gets the notice while a conference service or process is up;
                // otherwise PTUI gets it.
                if (isConfServiceRunning()) {
                    ConfUI.getInstance().sinkPTNeedUpdate();
                } else {
                    PTUI.getInstance().sinkPTNeedUpdate();
                }
            }
        });
        return true;
    }

    /**
     * Collects matched phone numbers on the main thread and waits for them. Returns null when
     * there is no contacts helper or the task fails, and an empty array when the helper adds
     * nothing to the list.
     */
    private String[] getMatchedPhoneNumbersForSdk() {
        ZMLog.d(TAG, "getMatchedPhoneNumbersSDK");
        FutureTask<String[]> fTask = new FutureTask<>(new Callable<String[]>() {
            @Override
            public String[] call() throws Exception {
                String[] arr = null;
                ABContactsHelper helper = PTApp.getInstance().getABContactsHelper();
                if (helper == null) {
                    return arr;
                }

                List<String> ret = new ArrayList<>();
                helper.getMatchedPhoneNumbers(ret);
                // Because the array is sized to the list, toArray fills it and returns that same
                // array.
                arr = ret.toArray(new String[ret.size()]);
                return arr;
            }
        });

        handler.post(fTask);
        try {
            return fTask.get();
        } catch (Exception e) {
            ZMLog.e(TAG, e, "");
        }
        return null;
    }

    /**
     * Delegates to getMatchedPhoneNumbersForSdk, so the same blocking and null results apply.
     */
    private String[] getMatchedPhoneNumbers() {
        return getMatchedPhoneNumbersForSdk();
    }

    private int inviteABContactsDelegate(final String[] phoneNumbers, final String invitationMsgTemplate) {
        return inviteABContacts(phoneNumbers, invitationMsgTemplate);
    }

    /**
     * Returns 1 at once when either argument is null, and also when the task finds no contacts
     * helper. Otherwise it returns the helper's result, computed on the main thread while this
     * thread waits. A failed task or an interrupted wait yields 11.
     */
    private int inviteABContacts(final String[] phoneNumbers, final String invitationMsgTemplate) {
        if (phoneNumbers == null || invitationMsgTemplate == null) {
            return 1;
        }

        ZMLog.d(TAG, "inviteABContactsSDK phoneNumbers=" + phoneNumbers + " invitationMsgTemplate=" + invitationMsgTemplate);
        FutureTask<Integer> fTask = new FutureTask<>(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                ABContactsHelper helper = PTApp.getInstance().getABContactsHelper();
                if (helper == null) {
                    return 1;
                }

                List<String> phones = new ArrayList<>();
                // Copies the array into a list in the same order, since the helper takes a List;
                // for example {"a", "b"} becomes [a, b].
                for (int i = 0; i < phoneNumbers.length; i++) {
                    phones.add(phoneNumbers[i]);
                }
                return helper.inviteABContacts(phones, invitationMsgTemplate);
            }
        });

        handler.post(fTask);
        try {
            return fTask.get();
        } catch (Exception e) {
            ZMLog.e(TAG, e, "");
            return 11;
        }
    }

    /**
     * Fills ret from a serialized copy of the favorite list: the main thread writes the list into
     * bytes, and this thread reads those bytes back into new objects. New entries are appended to
     * whatever ret already holds. Returns false when no bytes came back or when they cannot be
     * read.
     */
    private boolean getFavoriteListWithFilter(final String filter, final List<ZoomContact> ret) {
        ZMLog.d(TAG, "getFavoriteListWithFilterSDK filter=" + filter);
        byte[] data = getFavoriteListBytes(filter);
        if( data == null) {
            return false;
        }

        ByteArrayInputStream inputStream = new ByteArrayInputStream(data);

        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(inputStream);
            // The cast is unchecked; an object that is not a List throws here, and the catch turns
            // that into false.
            List<ZoomContact> data2 = (List<ZoomContact>)objectInputStream.readObject();
            ret.addAll(data2);
            return true;

        } catch (Exception e){
            ZMLog.w(TAG, e, "loadCapabilitiesFromConfig: read object failed");
            return false;
        }
    }

    /**
     * Runs on the main thread and returns null in three cases: there is no favorite manager, the
     * manager reports failure, or writing throws IOException (for example, if a listed object is
     * not Serializable). Bytes come back only from a successful write.
     */
    private byte[] getFavoriteListBytes(final String filter){
        FutureTask<byte[]> fTask = new FutureTask<>(new Callable<byte[]>() {
            @Override
            public byte[] call() throws Exception {
                byte[] arr = null;
                FavoriteMgr mgr = PTApp.getInstance().getFavoriteMgr();
                if (mgr == null) {
                    return arr;
                }

                List<ZoomContact> ret = new ArrayList<>();
                if (!mgr.getFavoriteListWithFilter(filter, ret)){
                    return arr;
                }

                ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                try {
                    ObjectOutputStream objectOutputStream = new ObjectOutputStream(outputStream);
                    objectOutputStream.writeObject(ret);
                    arr = outputStream.toByteArray();

                } catch (IOException e) {
                    ZMLog.w(TAG, e, "FavoriteMgr_getFavoriteListWithFilter: failed");
                }
                return arr;
            }
        });

        handler.post(fTask);
        try {
            return fTask.get();
        } catch (Exception e) {
            ZMLog.e(TAG, e, "");
        }
        return null;
    }

    /**
     * Delegates to getFavoriteListWithFilter with the key used as the filter.
     */
    private boolean loadFavoriteList(String strKey, List<ZoomContact> outList) {
        return getFavoriteListWithFilter(strKey, outList);
    }

    /**
     * Looks the path up on the main thread and waits. Null comes back when there is no favorite
     * manager, when the manager returns null or when the task fails.
     */
    private String getLocalPicturePath(final String email) {
        ZMLog.d(TAG, "getLocalPicturePathSDK email=" + email);
        FutureTask<String> fTask = new FutureTask<>(new Callable<String>() {
            @Override
            public String call() throws Exception {
                FavoriteMgr mgr = PTApp.getInstance().getFavoriteMgr();
                if (mgr == null) {
                    return null;
                }

                return mgr.getLocalPicturePath(email);
            }
        });

        handler.post(fTask);
        try {
            return fTask.get();
        } catch (Exception e) {
            ZMLog.e(TAG, e, "");
        }
        return null;
    }

    private String fetchLocalPicturePath(final String email) {
        return getLocalPicturePath(email);
    }


    /**
     * False when there is no IM helper, when it reports not signed on or when the task fails.
     */
    private boolean queryImSignedOn() {
        ZMLog.d(TAG, "initIMSignedOnSDK");
        FutureTask<Boolean> fTask = new FutureTask<>(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                IMHelper helper = PTApp.getInstance().getIMHelper();
                return helper != null && helper.isIMSignedOn();
            }
        });

        handler.post(fTask);
        try {
            return fTask.get();
        } catch (Exception e) {
            ZMLog.e(TAG, e, "");
        }
        return false;
    }

    /**
     * Returns queryImSignedOn's answer, including false on failure, after blocking for the main
     * thread.
     */
    public final boolean isImSignedOn() {
        ZMLog.e(TAG, "initIMSignedOn ");
        return queryImSignedOn();
    }

    /**
     * Returns PTApp's login type, read on the main thread, or 102 when the task fails or the wait
     * is interrupted.
     */
    private int queryPtLoginType() {
        ZMLog.d(TAG, "getPTLoginTypeSDK");
        FutureTask<Integer> fTask = new FutureTask<>(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return PTApp.getInstance().getPTLoginType();
            }
        });

        handler.post(fTask);
        try {
            return fTask.get();
        } catch (Exception e) {
            ZMLog.e(TAG, e, "");
        }
        return 102;
    }

    public final int getPtLoginType() {
        ZMLog.e(TAG, "getPTLoginType ");
        return queryPtLoginType();
    }

    /**
     * Sends the invitation from the main thread with all five arguments unchanged and returns
     * PTApp's result; -1 comes back when the task fails.
     */
    private int inviteBuddiesToConfSync(final String[] jids, final String[] displayNames, final String senderName, final long meetingNo, final String meetingUniqueId) {
        ZMLog.d(TAG, "inviteBuddiesToConfSDK");
        FutureTask<Integer> fTask = new FutureTask<>(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                return PTApp.getInstance().inviteBuddiesToConf(jids, displayNames, senderName, meetingNo, meetingUniqueId);
            }
        });

        handler.post(fTask);
        try {
            return fTask.get();
        } catch (Exception e) {
            ZMLog.e(TAG, e, "");
        }
        return -1;
    }

    private int inviteBuddiesToConfDelegate(final String[] jids, final String[] displayNames, final String senderName, final long meetingNo, final String meetingUniqueId) {
        ZMLog.e(TAG, "inviteBuddiesToConf ");
        return inviteBuddiesToConfSync(jids, displayNames, senderName, meetingNo, meetingUniqueId);
    }

    private static boolean isPtAppAtFront() {
        ZMLog.e(TAG, "isPTAppAtFront");
        return false;
    }

    private static void doNothing() {

    }
    private static boolean isAlwaysTrue() {
        return true;
    }

    private static boolean isAlwaysFalse() {
        return false;
    }

    private static boolean isNeverEnabled() {
        return false;
    }

    /**
     * Notifies only the single presentToRoomListener slot, and only when it is set.
     */
    private void notifyPresentToRoomStatus(int status) {
        if (presentToRoomListener != null) {
            presentToRoomListener.presentToRoomStatusUpdate(status);
        }
    }

    /**
     * Fans the status out in three steps, in order: the listener slot, then the conference service
     * over binder, then each entry of presentToRoomListeners. A RemoteException from the service
     * is logged, and the list is still notified.
     */
    private void dispatchPresentToRoomStatus(int status, ListenerList presentToRoomListeners) {
        ZMLog.e(TAG, "presentToRoomStatusUpdate ");
        if (presentToRoomListener != null) {
            presentToRoomListener.presentToRoomStatusUpdate(status);
        }

        IConfService confService = VideoBoxApplication.getInstance().getConfService();
        if(confService != null) {
            try {
                confService.presentToRoomStatusUpdate(status);

            } catch (RemoteException e) {
                ZMLog.e(TAG, e, "notify presentToRoomStatusUpdate failed");
            }
        }

        try {
            // Each entry is cast to the present-to-room listener type. Anything thrown while
            // reading or calling the list, including a failed cast, ends the loop and is handed to
            // the default uncaught-exception handler.
            IListener[] arr = presentToRoomListeners.getAll();
            if (arr != null) {
                for (IListener obj : arr) {
                    ((PTUI.IPresentToRoomStatusListener)obj).presentToRoomStatusUpdate(status);
                }
            }
        } catch (Throwable t) {
            Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), t);
        }
    }

    /**
     * Forwards an accepted call to the conference service, first filling in a display name when
     * the invitation carries none. Without a conference service, only IncomingCallManager is told.
     * Each path that reaches the conference service then tells IncomingCallManager once, passing
     * the original item rather than the renamed copy.
     */
    public static void forwardCallAccepted(final PTAppProtos.InvitationItem item, final int sender) {

        ZMLog.e(TAG, "sinkIMCall ");
        IConfService confService = VideoBoxApplication.getNonNullInstance().getConfService();
        PTAppProtos.InvitationItem newItem = item;
        if(confService != null) {
            try {
                String userName = item.getFromUserScreenName();
                if (ZmStringUtils.isEmptyOrNull(userName)) {
                    // The lookup runs only when the invitation lacks a screen name. When the
                    // messenger or the buddy is missing, the item is sent as received.
                    String jid =  item.getSenderJID();
                    String phoneNumber = item.getCallerPhoneNumber();
                    ZoomMessenger zoomMessenger = PTApp.getInstance().getZoomMessenger();
                    if (zoomMessenger == null) {
                        confService.onCallAccepted(sender, item.toByteArray());
                        IncomingCallManager.getInstance().onAcceptEventFromPTEvent(item);
                        return;
                    }
                    ZoomBuddy buddy = null;
                    // An @ after the first character selects a JID lookup, and anything else a
                    // phone-number lookup. For example, "user@host" has its @ at index 4 and goes
                    // to getBuddyWithJID. "12345" has none (-1) and goes to
                    // getBuddyWithPhoneNumber, and a leading @ gives 0 and also takes the phone
                    // path.
                    if (jid.indexOf('@') > 0) {
                        buddy = zoomMessenger.getBuddyWithJID(jid);
                    } else {
                        buddy = zoomMessenger.getBuddyWithPhoneNumber(jid);
                    }
                    if (buddy == null) {
                        confService.onCallAccepted(sender, item.toByteArray());
                        IncomingCallManager.getInstance().onAcceptEventFromPTEvent(item);
                        return;
                    }

                    userName = BuddyNameUtil.getBuddyDisplayName(buddy, null);
                    // Falls back in order: the buddy's display name, then the first address-book
                    // contact with the caller's phone number, then the phone number itself. With
                    // no phone number, the name stays as the buddy lookup left it.
                    if (ZmStringUtils.isEmptyOrNull(userName) && !ZmStringUtils.isEmptyOrNull(phoneNumber)) {
                        ABContactsCache contactsCache = ABContactsCache.getInstance();
                        ABContactsCache.Contact contact = contactsCache.getFirstContactByPhoneNumber(phoneNumber);
                        userName = contact != null ? contact.displayName : phoneNumber;
                    }

                    if (!ZmStringUtils.isEmptyOrNull(userName)) {
                        // Builds a copy of the invitation with the new name. The original item is
                        // left as it was, and it is what IncomingCallManager receives below.
                        newItem = PTAppProtos.InvitationItem.newBuilder(item).setFromUserScreenName(userName).build();
                    }

                }
                confService.onCallAccepted(sender, newItem.toByteArray());

            } catch (RemoteException e) {
                ZMLog.e(TAG, e, "send call accepted to conf process failed");
            }
        }


        // Reached after a successful or failed send and when there is no conference service. The
        // early returns above skip it because they make this call themselves.
        IncomingCallManager.getInstance().onAcceptEventFromPTEvent(item);

    }
}
