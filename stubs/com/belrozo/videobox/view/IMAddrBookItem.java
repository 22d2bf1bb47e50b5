// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.view;

import android.os.Parcel;
import android.os.Parcelable;

public class IMAddrBookItem implements Parcelable {
    private final String jid;
    private final String screenName;

    public IMAddrBookItem(String jid, String screenName) {
        this.jid = jid;
        this.screenName = screenName;
    }

    public static final Creator<IMAddrBookItem> CREATOR = new Creator<IMAddrBookItem>() {
        @Override public IMAddrBookItem createFromParcel(Parcel in) { return new IMAddrBookItem(in.readString(), in.readString()); }
        @Override public IMAddrBookItem[] newArray(int size) { return new IMAddrBookItem[size]; }
    };

    @Override public int describeContents() { return 0; }
    @Override public void writeToParcel(Parcel out, int flags) { out.writeString(jid); out.writeString(screenName); }
    public String getJid() { return jid; }
    public String getScreenName() { return screenName; }
    public String getAccountEmail() { return null; }
    public long getPmi() { return 0; }
    public boolean isManualInput() { return false; }
    public boolean getPicNeedDownload() { return false; }
    public boolean isOnline() { return false; }
    public boolean isPresenceOn() { return false; }
    public int getPresenceStatus() { return 0; }
    public int getPhoneRoomPresence() { return 0; }
    public int getDesktopPresence() { return 0; }
}
