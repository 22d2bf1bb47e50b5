// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.ptapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.belrozo.videobox.common.pt.ZMNativeSsoCloudInfo;
import com.belrozo.videobox.ptapp.mm.ZoomMessenger;

import java.util.List;

public class PTApp {
    public PTUserProfile currentUserProfile;

    public void autoSignin() { }
    public static <T> T byteToParcelable(byte[] data, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(data, 0, data.length);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }
    public void dispatchIdleMessage() { }
    public void forceSyncLeaveCurrentCall() { }
    public ABContactsHelper getABContactsHelper() { return null; }
    public String getActiveCallId() { return null; }
    public int getActiveMeetingNo() { return 0; }
    public PTBuddyHelper getBuddyHelper() { return null; }
    public boolean getCloudSwitchList(List<String> a0) { return false; }
    public PTUserProfile getCurrentUserProfile() { return currentUserProfile; }
    public FavoriteMgr getFavoriteMgr() { return null; }
    public IMHelper getIMHelper() { return null; }
    private static final PTApp INSTANCE = new PTApp();
    public static PTApp getInstance() { return INSTANCE; }
    public MeetingHelper getMeetingHelper() { return null; }
    public Integer getPTLoginType() { return 0; }
    public ZMNativeSsoCloudInfo getSSOCloudInfo() { return null; }
    public PTSettingHelper getSettingHelper() { return null; }
    public String getURLByType(int a0) { return null; }
    public String getUrlAction() { return null; }
    public ZoomMessenger getZoomMessenger() { return null; }
    public ZoomProductHelper getZoomProductHelper() { return null; }
    public boolean hasActiveCall() { return false; }
    public boolean hasZoomMessenger() { return false; }
    public Integer inviteBuddiesToConf(String[] a0, String[] a1, String a2, long a3, String a4) { return 0; }
    public boolean isEnableCloudSwitch() { return false; }
    public boolean isWebSignedOn() { return false; }
    public int loginWithPhonePasswd(String a0, String a1, byte[] a2, boolean a3) { return 0; }
    public int loginZoom(String a0, byte[] a1, boolean a2) { return 0; }
    public void logout(int a0, boolean a1) { }
    public void nos_NotificationReceived(String a0, String a1) { }
    public boolean parseAppProtocol(UrlActionInfo a0, String a1, boolean a2) { return false; }
    public void setSSOURL(String a0, int a1) { }
    public void setmNeedSwitchVendor(boolean a0) { }
}
