// Stand-in for the meeting SDK: listener of screen sharing in the meeting.
package us.zoom.sdk;

public interface InMeetingShareListener {
    void onShareActiveUser(long userId);

    void onShareUserReceivingStatus(long userId);
}
