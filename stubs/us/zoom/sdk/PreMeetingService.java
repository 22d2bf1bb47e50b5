// Stand-in for the meeting SDK: meetings scheduled through its own sign-in; with no account there are none to delete.
package us.zoom.sdk;

public class PreMeetingService {
    public boolean deleteMeeting(long meetingUniqueId) {
        return false;
    }
}
