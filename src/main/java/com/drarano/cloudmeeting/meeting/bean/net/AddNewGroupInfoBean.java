/*
 * Response whose data is one group list item.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;

public class AddNewGroupInfoBean extends BaseBean implements Serializable {
    public GroupListInfoBean.GroupListItem data;
}
