// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp.bo;

public class BOUtil {
    public static int getBOControlStatus() { return 0; }
    public static String getMyBOMeetingName(int a0) { return null; }
    public static boolean isInBOController() { return false; }
    public static boolean isInBOMeeting() { return false; }
}
