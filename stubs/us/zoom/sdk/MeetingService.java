// Stand-in for the meeting SDK: joins and starts put the one meeting in progress and report it to the listeners.
package us.zoom.sdk;

import android.content.Context;

public class MeetingService {
    private final Listeners<MeetingServiceListener> listeners = new Listeners<>();

    public void addListener(MeetingServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    /** Joins as a participant; there is no meeting server here, so the caller names the topic. */
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options, String topic) {
        ZoomSDK.getInstance().getInMeetingService().enter(params.displayName, params.password, topic, false);
        return ZoomError.ZOOM_ERROR_SUCCESS;
    }

    /** Starts the meeting as its host. */
    public int startMeeting(Context context, String displayName, String topic, StartMeetingOptions options) {
        ZoomSDK.getInstance().getInMeetingService().enter(displayName, "", topic, true);
        return ZoomError.ZOOM_ERROR_SUCCESS;
    }

    void notifyStatus(MeetingStatus status) {
        for (MeetingServiceListener listener : listeners.snapshot()) {
            listener.onMeetingStatusChanged(status, ZoomError.ZOOM_ERROR_SUCCESS, 0);
        }
    }
}
