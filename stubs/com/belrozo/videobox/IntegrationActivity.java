// Stands in for the meeting SDK's internals.
package com.belrozo.videobox;

import android.content.Context;

import com.belrozo.videobox.ptapp.PTAppProtos;

import us.zoom.androidlib.app.ZMActivity;

public class IntegrationActivity extends ZMActivity {
    public static final String ACTION_INTEGRATION = "com.belrozo.videobox.action.INTEGRATION";

    public static void acceptInvitation(ConfActivity activity, PTAppProtos.InvitationItem invitation) { activity.hostCalls.add("acceptInvitation " + invitation.getMeetingNumber()); }
    public static void declineInvitation(Context context, PTAppProtos.InvitationItem invitation) { }
}
