// Stand-in for the meeting SDK: the meeting states it reports.
package us.zoom.sdk;

public enum MeetingStatus {
    MEETING_STATUS_INMEETING,
    MEETING_STATUS_DISCONNECTING
}
