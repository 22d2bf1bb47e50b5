// Stand-in for the meeting SDK: options of a meeting start.
package us.zoom.sdk;

public class StartMeetingOptions extends MeetingOptions {
}
