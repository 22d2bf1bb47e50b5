/*
 * Lazily created singleton that adds and removes share listeners directly on the SDK's in-meeting
 * share controller and keeps no list of its own.
 */
package com.drarano.cloudmeeting.meeting.util.share;

import us.zoom.sdk.InMeetingShareListener;
import us.zoom.sdk.ZoomSDK;

/**
 * 屏幕共享监听管理，监听注册到会议SDK的共享控制
 */
public class ShareListenerManager {
    private static ShareListenerManager instance;

    public static synchronized ShareListenerManager getInstance() {
        if (instance == null) {
            instance = new ShareListenerManager();
        }
        return instance;
    }

    public void addListener(ShareListener listener) {
        ZoomSDK.getInstance().getInMeetingService().getInMeetingShareController().addListener(listener);
    }

    public void removeListener(ShareListener listener) {
        ZoomSDK.getInstance().getInMeetingService().getInMeetingShareController().removeListener(listener);
    }

    /**
     * Adds nothing to the SDK share listener; any implementation of it can be passed to
     * addListener and removeListener.
     */
    public interface ShareListener extends InMeetingShareListener {
    }
}
