/*
 * Response whose data pairs a string flag with a URL, both kept as raw strings.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

public class AdsInfoBean extends BaseBean implements Serializable {
    public AdsInfo data;

    public class AdsInfo implements Serializable {
        public String setFlag;
        public String url;
    }
}
