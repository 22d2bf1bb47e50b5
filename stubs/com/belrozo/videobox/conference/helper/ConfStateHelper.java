// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.conference.helper;

public class ConfStateHelper {
    public static boolean canAcceptDirectly() { return false; }
}
