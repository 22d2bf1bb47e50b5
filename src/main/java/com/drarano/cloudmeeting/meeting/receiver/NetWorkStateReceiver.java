/*
 * Turns connectivity-change broadcasts into NetChangeEvent posts on the default EventBus, so
 * subscribers learn whether a network is up and whether it is Wi-Fi or mobile. Broadcasts with any
 * other action, or without the network info extra, are ignored and post nothing.
 */
package com.drarano.cloudmeeting.meeting.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drarano.cloudmeeting.meeting.bean.event.NetChangeEvent;

import org.greenrobot.eventbus.EventBus;

public class NetWorkStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkInfo networkInfo = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);

            if (networkInfo != null) {
                boolean isConnected;
                // Are we connected already?
                if (NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable()) {
                    if (networkInfo.getType() != ConnectivityManager.TYPE_WIFI) {
                        networkInfo.getType();
                    }

                    // Network types other than Wi-Fi and mobile stay UNKNOWN but are still
                    // reported as connected.
                    NetChangeEvent.NetType type = NetChangeEvent.NetType.UNKNOWN;
                    if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                        type = NetChangeEvent.NetType.WIFI;
                    } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                        type = NetChangeEvent.NetType.MOBILE;
                    }
                    isConnected = true;
                    EventBus.getDefault().post(new NetChangeEvent(isConnected, type));
                } else {
                    isConnected = false;
                    EventBus.getDefault().post(new NetChangeEvent(isConnected, NetChangeEvent.NetType.UNKNOWN));
                }
            }
        }
    }
}
