/*
 * Carries the BaseBean fields plus a data object whose timestamp and nounce are kept as strings.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

public class ServerTimeBean extends BaseBean implements Serializable {

    public DataBean data;

    public static class DataBean {
        public String timestamp;
        public String nounce;
    }

}
