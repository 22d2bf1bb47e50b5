/*
 * Implements the SDK's in-meeting listener with empty host-change, join and leave callbacks, so
 * subclasses override only the events they need.
 */
package com.drarano.cloudmeeting.meeting.util.listener;

import java.util.List;

import us.zoom.sdk.InMeetingServiceListener;

/**
 * 会中事件监听，子类只重写关心的回调
 */
public class ZoomSdkListener implements InMeetingServiceListener {
    @Override
    public void onMeetingHostChanged(long hostId) {
    }

    @Override
    public void onMeetingUserJoin(List<Long> userList) {
    }

    @Override
    public void onMeetingUserLeave(List<Long> userList) {
    }
}
