// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class PTUserProfile {
    public final List<String> passwordRules = new ArrayList<>();

    public boolean alwaysUse3rdPartyAsDefaultAudio() { return false; }
    public boolean alwaysUseBothAsDefaultAudio() { return false; }
    public boolean alwaysUseTelephonyAsDefaultAudio() { return false; }
    public boolean alwaysUseVoipOnlyAsDefaultAudio() { return false; }
    public PTAppProtos.CountryCodelistProto getCallinCountryCodes() { return null; }
    public String getEmail() { return null; }
    public String getOauthNickname() { return null; }
    public String getUserName() { return null; }
    public boolean hasCalendarAccountConfigured() { return false; }
    public boolean hasSelfTelephony() { return false; }
    public boolean isDisablePSTN() { return false; }
    public boolean isEnableZoomCalendar() { return false; }
    public boolean isLockAudioType() { return false; }
}
