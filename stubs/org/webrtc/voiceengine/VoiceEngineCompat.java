// Stands in for the meeting SDK's internals.
package org.webrtc.voiceengine;

import android.content.Context;

public class VoiceEngineCompat {
    public static boolean isBluetoothScoSupported() { return false; }
    public static boolean isFeatureTelephonySupported(Context a0) { return false; }
}
