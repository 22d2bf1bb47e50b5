// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp.meeting.confhelper;

public class ConfDataHelper {
    public boolean ismIsAutoCalledOrCanceledCall() { return false; }
    public boolean ismIsShowMyVideoInGalleryView() { return false; }
    public void setmIsAutoCalledOrCanceledCall(boolean a0) { }
    public void setmIsNeedHandleCallOutStatusChangedInMeeting(boolean a0) { }
}
