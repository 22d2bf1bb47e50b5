// Stand-in for the meeting SDK's calendar result holder: the app only creates it and hands it to CalendarUtils.
package us.zoom.androidlib.data;

public class CalendarResult {
}
