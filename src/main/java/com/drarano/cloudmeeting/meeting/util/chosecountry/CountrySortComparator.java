/*
 * Puts the # group after every letter group, then compares group letters and then full pinyin as
 * plain strings, with null treated as empty; A sorts before B, and B before #.
 */
package com.drarano.cloudmeeting.meeting.util.chosecountry;

import java.util.Comparator;

/**
 * 按分组字母、再按全拼排序，# 组排最后
 */
public class CountrySortComparator implements Comparator<CountrySortModel> {

    @Override
    public int compare(CountrySortModel o1, CountrySortModel o2) {
        boolean other1 = "#".equals(o1.sortLetters);
        boolean other2 = "#".equals(o2.sortLetters);
        if (other1 != other2) {
            return other1 ? 1 : -1;
        }
        int result = text(o1.sortLetters).compareTo(text(o2.sortLetters));
        return result != 0 ? result : text(o1.sortKey).compareTo(text(o2.sortKey));
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }
}
