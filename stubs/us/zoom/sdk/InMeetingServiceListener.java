// Stand-in for the meeting SDK: listener of the users in the meeting.
package us.zoom.sdk;

import java.util.List;

public interface InMeetingServiceListener {
    void onMeetingHostChanged(long userId);

    void onMeetingUserJoin(List<Long> userList);

    void onMeetingUserLeave(List<Long> userList);
}
