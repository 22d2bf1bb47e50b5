/*
 * Carries the BaseBean fields plus a data object holding an account name and a password as
 * strings.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

public class ValidationBean extends BaseBean implements Serializable {

    public NValidationData data;

    public class NValidationData implements Serializable {
        public String account_name;
        public String password;
    }
}
