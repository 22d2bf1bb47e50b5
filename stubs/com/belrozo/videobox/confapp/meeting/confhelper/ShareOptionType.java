// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp.meeting.confhelper;

public class ShareOptionType {
}
