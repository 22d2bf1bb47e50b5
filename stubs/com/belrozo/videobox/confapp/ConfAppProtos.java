// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

public class ConfAppProtos {
    public static class CmmAudioStatus {
        public long audiotype;
        public boolean muted, talking;

        public long getAudiotype() { return audiotype; }
        public boolean getIsMuted() { return muted; }
        public boolean getIsTalking() { return talking; }
    }

    public static class CmmVideoStatus {
        public boolean getIsSending() { return false; }
    }
}
