/*
 * Response listing countries grouped under a group name. Each item has a name, a code and a sort
 * letter, plus an enable flag held as a string rather than a boolean.
 */
package com.drarano.cloudmeeting.meeting.bean.net;

import java.io.Serializable;
import java.util.ArrayList;

public class CountryListAllBean extends BaseBean implements Serializable {
    public ArrayList<CountryListGroup> data;

    public static class CountryListGroup {
        public String groupName;
        public ArrayList<CountryItem> areaList;
    }

    public static class CountryItem {
        public String enable;
        public String name;
        public String code;
        public String sortLetters;
    }
}
