/*
 * Calls onConference on the application instance when DaemonService's notification is tapped,
 * since that tap sends its broadcast here.
 */
package com.drarano.cloudmeeting.meeting.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.drarano.cloudmeeting.App;

public class MeetingNotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        App.getInst().onConference();
    }
}
