// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

public class PTUI {
    private static final PTUI INSTANCE = new PTUI();
    public static PTUI getInstance() { return INSTANCE; }
    public void notifyLeaveAndPerformAction(int a0, int a1, int a2) { }
    public void sinkPTNeedUpdate() { }
    public static class IPresentToRoomStatusListener {
        public void presentToRoomStatusUpdate(int a0) { }
    }
}
