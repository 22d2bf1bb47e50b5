/*
 * Narrows the result callback so successful responses arrive as update-info beans.
 */
package com.drarano.cloudmeeting.meeting.net.update;

import com.drarano.cloudmeeting.meeting.bean.net.NUpdateInfo;
import com.drarano.cloudmeeting.meeting.net.ApiCallback;

public interface UpdateCallback extends ApiCallback<NUpdateInfo> {
}
