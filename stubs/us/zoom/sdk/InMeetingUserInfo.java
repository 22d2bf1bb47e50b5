// Stand-in for the meeting SDK: a user in the meeting (no dial-in here, so never a phone-only user).
package us.zoom.sdk;

public class InMeetingUserInfo {
    private final String userName;

    InMeetingUserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isPureCallInUser() {
        return false;
    }
}
