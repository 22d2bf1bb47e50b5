// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view;

import com.belrozo.videobox.ptapp.MeetingInfoProtos;
import com.belrozo.videobox.ptapp.PTAppProtos;

public class ScheduledMeetingItem {
    public static ScheduledMeetingItem fromGoogCalendarEvent(PTAppProtos.GoogCalendarEvent a0, boolean a1) { return null; }
    public static ScheduledMeetingItem fromGoogCalendarEventForNotZoomMeeting(PTAppProtos.GoogCalendarEvent a0) { return null; }
    public static ScheduledMeetingItem fromMeetingInfo(MeetingInfoProtos.MeetingInfoProto a0) { return null; }
    public static ScheduledMeetingItem fromMeetingItem(ScheduledMeetingItem a0) { return null; }
    public boolean getCanJoinBeforeHost() { return false; }
    public long getDuration() { return 0; }
    public int getExtendMeetingType() { return 0; }
    public String getId() { return null; }
    public long getMeetingNo() { return 0; }
    public long getRealStartTime() { return 0; }
    public int getRepeatEndTime() { return 0; }
    public int getRepeatType() { return 0; }
    public long getStartTime() { return 0; }
    public String getTimeZoneId() { return null; }
    public String getTopic() { return null; }
    public boolean isAttendeeVideoOff() { return false; }
    public boolean isDisablePMIMeeting() { return false; }
    public boolean isHostVideoOff() { return false; }
    public boolean isRecurring() { return false; }
    public boolean isSelfTelephoneOn() { return false; }
    public boolean isTelephonyOff() { return false; }
    public boolean isUsePmiAsMeetingID() { return false; }
    public boolean isVoipOff() { return false; }
    public void setmIsRecCopy(boolean a0) { }
    public void setmRecCopyStartTime(long a0) { }
}
