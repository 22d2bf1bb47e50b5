// Stand-in for the meeting SDK: options of a meeting join.
package us.zoom.sdk;

public class JoinMeetingOptions extends MeetingOptions {
    public String custom_meeting_id;
}
