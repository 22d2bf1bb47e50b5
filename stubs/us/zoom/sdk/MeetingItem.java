// Stand-in for the meeting SDK: a meeting scheduled through the SDK's own sign-in.
package us.zoom.sdk;

public interface MeetingItem {
    long getMeetingNumber();

    boolean isPersonalMeeting();

    String getMeetingTopic();

    String getScheduleForHostEmail();

    long getStartTime();

    boolean isWebinarMeeting();

    long getMeetingUniqueId();
}
