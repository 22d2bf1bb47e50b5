/*
 * Plain data holder whose public fields are read directly by the adapter, searcher, comparator and
 * decoration. The constructor does not set sortLetters or the initials in sortToken, so they must
 * be assigned before sorting or grouping.
 */
package com.drarano.cloudmeeting.meeting.util.chosecountry;

/**
 * 国家区号（或通讯录联系人）排序项
 */
public class CountrySortModel {

    public String countryName;
    public String countryNumber;
    //全拼
    public String sortKey;
    //分组字母
    public String sortLetters;
    /**
     * Created eagerly so that search can read simpleSpell without a null check.
     */
    public SortToken sortToken = new SortToken();
    public boolean isChecked;
    public String id;
    public String white_list_group_id;
    public String meeting_id;

    public CountrySortModel(String name, String number, String sortKey) {
        this.countryName = name;
        this.countryNumber = number;
        this.sortKey = sortKey;
    }

    public void setCountryNumber(String countryNumber) {
        this.countryNumber = countryNumber;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getPhoneNumber() {
        return countryNumber;
    }

    public static class SortToken {
        //拼音首字母
        public String simpleSpell = "";
    }
}
