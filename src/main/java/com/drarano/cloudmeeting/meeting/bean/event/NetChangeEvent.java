/*
 * Network change event that reports whether a connection exists and its kind: WIFI, MOBILE or
 * UNKNOWN.
 */
package com.drarano.cloudmeeting.meeting.bean.event;

/**
 * notes:    网络改变的事件
 */
public class NetChangeEvent {

    public enum NetType {
        UNKNOWN,
        WIFI,
        MOBILE,
    }

    public boolean isConnect = false;
    public NetType netType;

    public NetChangeEvent(boolean isConnect, NetType netType) {
        this.isConnect = isConnect;
        this.netType = netType;
    }
}
