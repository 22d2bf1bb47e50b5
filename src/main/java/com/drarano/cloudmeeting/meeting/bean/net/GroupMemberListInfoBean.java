/*
 * Response listing group members, each with identifiers, a phone number and a user name. Items can
 * also be built locally with either of two constructors, and neither one sets meeting_id.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupMemberListInfoBean extends BaseBean implements Serializable {
    public ArrayList<GroupMemberListItem> data;

    public static class GroupMemberListItem implements Serializable {
        /**
         * id : 1
         * white_list_group_id : 组标识id
         * mobile_number : 手机号
         * user_name : 用户名
         */

        public String meeting_id;
        public String id;
        public String white_list_group_id;
        public String mobile_number;
        public String user_name;

        public GroupMemberListItem(String id, String white_list_group_id, String mobile_number, String user_name) {
            this.id = id;
            this.white_list_group_id = white_list_group_id;
            this.mobile_number = mobile_number;
            this.user_name = user_name;
        }

        /**
         * This takes the name first and then the phone number, which differs from the
         * four-argument order. The id and group id stay null, matching the name-and-phone
         * whitelist entries that MeetingBean holds.
         */
        public GroupMemberListItem(String user_name, String mobile_number) {
            this.mobile_number = mobile_number;
            this.user_name = user_name;
        }
    }
}
