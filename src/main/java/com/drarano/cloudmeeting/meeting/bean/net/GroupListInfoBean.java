/*
 * Response listing groups. Each item carries an id, an owner user id, a name, a creation time and
 * a member count held as a string.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;
import java.util.ArrayList;

public class GroupListInfoBean extends BaseBean implements Serializable {
    public ArrayList<GroupListItem> data;

    public static class GroupListItem implements Serializable {
        /**
         * Neither constructor sets it, so it starts false; it holds UI selection state next to the
         * server fields.
         */
        public boolean isChecked_local; // 本地保存的group是否被选中
        public String id;
        public String user_id;
        public String name;
        public String create_time;
        public String count;

        public GroupListItem(String id, String user_id, String name, String create_time, String count) {
            this.id = id;
            this.user_id = user_id;
            this.name = name;
            this.create_time = create_time;
            this.count = count;
        }

        public GroupListItem() {
        }
    }
}
