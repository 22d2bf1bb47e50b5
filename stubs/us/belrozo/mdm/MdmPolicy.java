// Stands in for the meeting SDK's internals.
package us.belrozo.mdm;

public class MdmPolicy {
    public static boolean isDisableDeviceAudio() { return false; }
    public static boolean isVoipDisabled() { return false; }
}
