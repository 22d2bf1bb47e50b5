// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp.delegate;

public class PTAppDelegation {
    private static final PTAppDelegation INSTANCE = new PTAppDelegation();
    public static PTAppDelegation getInstance() { return INSTANCE; }
    public void stopPresentToRoom(boolean a0) { }
}
