/*
 * Response carrying app payment order parameters, all as raw strings: result, nonce, prepay id,
 * partner id, signature, timestamp and order number.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

public class AppTopupInfoBean extends BaseBean implements Serializable {
    public AppTopupInfo data;

    public class AppTopupInfo implements Serializable {
        public String result;
        public String noncestr;
        public String prepay_id;
        public String partnerid;
        public String sign;
        public String timestamp;
        public String orderNo;
    }
}
