/*
 * Turns a name into a full pinyin string and an initials string, which are used to sort and search
 * the country list. Chinese characters go through pinyin4j as lowercase, toneless pinyin with ü
 * written as v, and letters and digits are kept in lowercase.
 */
package com.drarano.cloudmeeting.meeting.util.chosecountry;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * 名称转拼音：全拼和首字母
 */
public class CountryNameConverter {

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    public CountryNameConverter() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    /**
     * 名称的全拼
     */
    public String convertName(String name) {
        return getSpells(name)[0];
    }

    /**
     * [0] 全拼，[1] 首字母（汉字取拼音首字母，其他文字取每个单词的首字母）
     */
    public String[] getSpells(String name) {
        StringBuilder whole = new StringBuilder();
        StringBuilder simple = new StringBuilder();
        boolean inWord = false;
        for (char c : (name == null ? "" : name).toCharArray()) {
            String[] spells = null;
            try {
                // For a character with several readings only the first is used; pinyin4j gives
                // null for non-Chinese characters.
                spells = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination ignored) {
            }
            if (spells != null && spells.length > 0) {
                whole.append(spells[0]);
                simple.append(spells[0].charAt(0));
                inWord = false;
            } else if (Character.isLetterOrDigit(c)) {
                whole.append(Character.toLowerCase(c));
                // Only the first letter or digit of each run goes into the initials, and any other
                // character ends the run: 中国 gives zhongguo and zg, and New Zealand gives
                // newzealand and nz.
                if (!inWord) {
                    simple.append(Character.toLowerCase(c));
                }
                inWord = true;
            } else {
                inWord = false;
            }
        }
        return new String[]{whole.toString(), simple.toString()};
    }
}
