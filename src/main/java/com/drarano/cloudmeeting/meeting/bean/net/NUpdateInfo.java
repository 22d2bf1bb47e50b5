/*
 * Carries the BaseBean fields plus a data object of version details, tips, a url and a
 * force_update marker, all held as strings.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

public class NUpdateInfo extends BaseBean implements Serializable {

    public NUpdateInfoData data;

    public class NUpdateInfoData implements Serializable {
        public String id;
        public String pv;
        public String version;
        public String app_id;
        public String app_version_new;
        public String version_code;
        public String tips;
        public String force_update;
        public String url;
    }
}
