/*
 * Derives the group letter for a pinyin spelling, and filters models by a keyword while keeping
 * list order.
 */
package com.drarano.cloudmeeting.meeting.util.chosecountry;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 排序字母和搜索
 */
public class CountrySearcher {

    /**
     * 拼音首字母大写作为分组字母，非字母归到 #
     */
    public String getSortLetter(String spell) {
        // Only A to Z form groups; an empty spelling, a digit or any other character falls into #,
        // so zhongguo gives Z.
        char first = spell == null || spell.isEmpty() ? '#' : Character.toUpperCase(spell.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }

    /**
     * 按名称、号码、全拼或首字母搜索
     */
    public List<CountrySortModel> search(String keyword, List<CountrySortModel> list) {
        ArrayList<CountrySortModel> result = new ArrayList<>();
        // keyword must be non-null. It is trimmed and lowercased, then matched as a substring of
        // the lowercased name, number, full pinyin or initials.
        String key = keyword.trim().toLowerCase(Locale.ROOT);
        for (CountrySortModel model : list) {
            if (contains(model.countryName, key) || contains(model.countryNumber, key)
                    || contains(model.sortKey, key) || contains(model.sortToken.simpleSpell, key)) {
                result.add(model);
            }
        }
        return result;
    }

    private static boolean contains(String text, String key) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(key);
    }
}
