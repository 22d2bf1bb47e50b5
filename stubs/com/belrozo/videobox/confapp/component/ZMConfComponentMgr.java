// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp.component;

public class ZMConfComponentMgr {
    private static final ZMConfComponentMgr INSTANCE = new ZMConfComponentMgr();
    public static ZMConfComponentMgr getInstance() { return INSTANCE; }
    public void startShareWebview(String a0, boolean a1) { }
    public void stopShare() { }
}
