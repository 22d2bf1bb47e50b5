// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp.mm;

public class ZoomMessenger {
    public ZoomBuddy getBuddyWithJID(String a0) { return null; }
    public ZoomBuddy getBuddyWithPhoneNumber(String a0) { return null; }
    public int imChatGetOption() { return 0; }
    public boolean isIMChatOptionChanged() { return false; }
}
