// Stands in for the meeting SDK's internals.
package us.zoom.androidlib.util;

public class HeadsetUtil {
    private static final HeadsetUtil INSTANCE = new HeadsetUtil();
    public static HeadsetUtil getInstance() { return INSTANCE; }
    public boolean isBTAndWiredHeadsetsOn() { return false; }
    public boolean isBluetoothHeadsetOn() { return false; }
    public boolean isBluetoothScoAudioOn() { return false; }
    public boolean isWiredHeadsetOn() { return false; }
}
