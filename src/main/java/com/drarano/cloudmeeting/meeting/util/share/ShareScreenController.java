/*
 * Wraps the SDK share controller for one activity. askScreenSharePermission opens the system
 * screen-capture consent screen with request code 1001. The projection data returned from it is
 * then passed to startShareScreenSession. The other methods read the share state or stop sharing,
 * and onActiveShareUserChanged ends this user's share when someone else becomes the active sharer.
 */
package com.drarano.cloudmeeting.meeting.util.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjectionManager;

import us.zoom.sdk.InMeetingShareController;
import us.zoom.sdk.ZoomSDK;

/**
 * 屏幕共享控制：申请录屏权限（结果由 HomeActivity 按请求码 1001 转给 HomeFragment），开始/停止共享
 */
public class ShareScreenController {
    public static final int REQUEST_SHARE_SCREEN_PERMISSION = 1001;
    private final Activity activity;
    private final InMeetingShareController shareController;

    public ShareScreenController(Activity activity, InMeetingShareController shareController) {
        this.activity = activity;
        // A null controller falls back to the SDK's current share controller.
        this.shareController = shareController != null ? shareController
                : ZoomSDK.getInstance().getInMeetingService().getInMeetingShareController();
    }

    public void askScreenSharePermission() {
        if (activity == null) {
            return;
        }
        MediaProjectionManager manager = (MediaProjectionManager) activity.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        if (manager != null) {
            activity.startActivityForResult(manager.createScreenCaptureIntent(), REQUEST_SHARE_SCREEN_PERMISSION);
        }
    }

    public boolean isShareLocked() {
        return shareController.isShareLocked();
    }

    public boolean isSharingOut() {
        return shareController.isSharingScreen();
    }

    public void startShareScreenSession(Intent projectionData) {
        shareController.startShareScreenSession(projectionData);
    }

    public void stopShare() {
        shareController.stopShareScreen();
    }

    /** 别人开始共享时，停止自己的共享 */
    public void onActiveShareUserChanged(long oldUserId, long newUserId) {
        long myUserId = ZoomSDK.getInstance().getInMeetingService().getMyUserId();
        // A new id of 0 is skipped, so only a switch to a different nonzero user stops the local
        // share. For example, with own id 7, a new id of 12 stops an active share.
        if (newUserId != 0 && newUserId != myUserId && isSharingOut()) {
            stopShare();
        }
    }
}
