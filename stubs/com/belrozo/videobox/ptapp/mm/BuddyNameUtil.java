// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp.mm;

public class BuddyNameUtil {
    public static String getBuddyDisplayName(ZoomBuddy a0, Object a1) { return null; }
}
