// Stands in for the meeting SDK's internals.
package com.belrozo.videobox;

import android.content.Context;

import com.belrozo.videobox.confapp.component.ZMConfEnumViewMode;
import com.belrozo.videobox.ptapp.PTAppProtos;

import java.util.ArrayList;
import java.util.List;

import us.zoom.androidlib.app.ZMActivity;

public class ConfActivity extends ZMActivity {
    public final List<String> hostCalls = new ArrayList<>();

    public static class RetainedFragment {
        public boolean needSwitchToConfView() { return false; }
    }

    public static void joinById(Context context, long meetingNo, String screenName, String meetingId, String password, boolean noAudio, boolean noVideo) { }
    public void doRequestPermission() { hostCalls.add("doRequestPermission"); }
    public void onClickAccept(PTAppProtos.InvitationItem invitation) { hostCalls.add("onClickAccept " + invitation.getMeetingNumber()); }
    public void switchCall(String urlAction, String screenName) { hostCalls.add("switchCall " + urlAction + " " + screenName); }
    public void switchViewTo(ZMConfEnumViewMode mode) { hostCalls.add("switchViewTo " + mode); }
    public RetainedFragment getRetainedFragment() { return new RetainedFragment(); }
    public boolean isInDriveMode() { return false; }
    public void finish(boolean animate) { finish(); }
}
