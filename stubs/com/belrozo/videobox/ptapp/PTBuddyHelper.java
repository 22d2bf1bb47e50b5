// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

public class PTBuddyHelper {
    public int getBuddyItemCount() { return 0; }
    public byte[] getBuddyItemData(int a0) { return null; }
}
