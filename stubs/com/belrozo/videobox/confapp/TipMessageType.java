// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp;

public enum TipMessageType {
    TIP_AUDIO_MUTED_BY_HOST, TIP_AUDIO_MUTED_BY_HOST_MUTEALL, TIP_AUDIO_UNMUTED_BY_HOST, TIP_AUDIO_UNMUTED_BY_HOST_UNMUTEALL;
}
