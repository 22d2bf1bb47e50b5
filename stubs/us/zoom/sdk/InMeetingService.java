// Stand-in for the meeting SDK: the meeting in progress (topic, password, host flag, own user).
package us.zoom.sdk;

import java.util.Collections;
import java.util.List;

public class InMeetingService {
    private static final long MY_USER_ID = 1;
    private final Listeners<InMeetingServiceListener> listeners = new Listeners<>();
    private final InMeetingShareController shareController = new InMeetingShareController();
    private boolean inMeeting;
    private boolean host;
    private String topic = "";
    private String password = "";
    private String userName = "";

    void enter(String userName, String password, String topic, boolean host) {
        this.inMeeting = true;
        this.host = host;
        this.userName = userName == null ? "" : userName;
        this.password = password == null ? "" : password;
        this.topic = topic == null ? "" : topic;
        ZoomSDK.post(() -> {
            ZoomSDK.getInstance().getMeetingService().notifyStatus(MeetingStatus.MEETING_STATUS_INMEETING);
            List<Long> me = Collections.singletonList(MY_USER_ID);
            for (InMeetingServiceListener listener : listeners.snapshot()) {
                listener.onMeetingUserJoin(me);
            }
        });
    }

    /**
     * The endMeeting argument is ignored here, and leaving only clears this stub's own state. In
     * the SDK, a host who passes true ends the meeting for everyone.
     */
    public void leaveCurrentMeeting(boolean endMeeting) {
        if (!inMeeting) return;
        shareController.stopShareScreen();
        inMeeting = false;
        host = false;
        topic = password = userName = "";
        ZoomSDK.post(() -> ZoomSDK.getInstance().getMeetingService().notifyStatus(MeetingStatus.MEETING_STATUS_DISCONNECTING));
    }

    public void addListener(InMeetingServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(InMeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public String getCurrentMeetingTopic() {
        return topic;
    }

    public String getMeetingPassword() {
        return password;
    }

    public boolean isMeetingHost() {
        return host;
    }

    public long getMyUserId() {
        return inMeeting ? MY_USER_ID : 0;
    }

    public InMeetingUserInfo getUserInfoById(long userId) {
        return inMeeting && userId == MY_USER_ID ? new InMeetingUserInfo(userName) : null;
    }

    public InMeetingShareController getInMeetingShareController() {
        return shareController;
    }
}
