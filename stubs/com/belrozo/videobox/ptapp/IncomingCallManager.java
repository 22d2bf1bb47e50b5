// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

public class IncomingCallManager {
    private static final IncomingCallManager INSTANCE = new IncomingCallManager();
    public static IncomingCallManager getInstance() { return INSTANCE; }
    public void onAcceptEventFromPTEvent(PTAppProtos.InvitationItem a0) { }
}
