// Stands in for the meeting SDK's internals.
package com.belrozo.videobox.confapp.param;

public class ZMConfIntentParam {
    public static final String ACTION_RETURN_TO_CONF = "com.belrozo.videobox.action.RETURN_TO_CONF";
    public static final String ACTION_RETURN_TO_CONF_SHARE = "com.belrozo.videobox.action.RETURN_TO_CONF_SHARE";
    public static final String ACTION_RETURN_TO_PLIST = "com.belrozo.videobox.action.RETURN_TO_PLIST";
}
