// Stand-in for the meeting SDK: initialises at once, keeps one meeting's state in memory, no video or network.
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class ZoomSDK {
    private static final ZoomSDK instance = new ZoomSDK();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean initialized;
    private final MeetingService meetingService = new MeetingService();
    private final InMeetingService inMeetingService = new InMeetingService();
    private final MeetingSettingsHelper settingsHelper = new MeetingSettingsHelper();
    private final AccountService accountService = new AccountService();
    private final PreMeetingService preMeetingService = new PreMeetingService();

    public static ZoomSDK getInstance() {
        return instance;
    }

    /** Reports the result to the listener on the main thread, as the SDK does. */
    public void initialize(Context context, ZoomSDKInitializeListener listener) {
        // This stub always reports success and checks no app credentials. The SDK's initialize can
        // report an error code to the listener instead.
        post(() -> {
            initialized = true;
            if (listener != null) listener.onZoomSDKInitializeResult(ZoomError.ZOOM_ERROR_SUCCESS, 0);
        });
    }

    public boolean isInitialized() {
        return initialized;
    }

    public MeetingService getMeetingService() {
        return meetingService;
    }

    public InMeetingService getInMeetingService() {
        return inMeetingService;
    }

    public MeetingSettingsHelper getMeetingSettingsHelper() {
        return settingsHelper;
    }

    public AccountService getAccountService() {
        return accountService;
    }

    public PreMeetingService getPreMeetingService() {
        return preMeetingService;
    }

    static void post(Runnable r) {
        mainHandler.post(r);
    }
}
