// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

public class MeetingHelper {
    public Boolean callOutRoomSystem(String a0, int a1, int a2) { return false; }
    public PTAppProtos.GoogCalendarEventList getCalendarEvents() { return null; }
    public int getFilteredMeetingCount() { return 0; }
    public MeetingInfoProtos.MeetingInfoProto getFilteredMeetingItemByIndex(int a0) { return null; }
    public MeetingInfoProtos.MeetingInfoProto getMeetingItemByNumber(int a0) { return null; }
    public MeetingInfoProtos.MeetingInfoProto getMeetingItemByNumber(long a0) { return null; }
}
