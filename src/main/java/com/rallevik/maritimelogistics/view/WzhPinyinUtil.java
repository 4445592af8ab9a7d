/*
 * Turns a string into an uppercase, toneless pinyin key with whitespace removed. Characters above
 * code 127 are looked up with pinyin4j, and ASCII characters are copied unchanged.
 */
package com.rallevik.maritimelogistics.view;

import android.text.TextUtils;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class WzhPinyinUtil {
    /**
     * 获得拼音
     */
    public static String getPinYin(String hz) {
        String py = "";
        // Null or empty input returns an empty string.
        if (TextUtils.isEmpty(hz)) {
            return py;
        } else {
            HanyuPinyinOutputFormat outputFormat = new HanyuPinyinOutputFormat();
            outputFormat.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            outputFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            char[] cHz = hz.toCharArray();
            for (int i = 0; i < cHz.length; i++) {
                if (!Character.isWhitespace(cHz[i])) {
                    // ASCII keeps its case, so "Ab 1" becomes "Ab1"; only the pinyin output is
                    // uppercase.
                    if (cHz[i] > 127) {
                        try {
                            String[] pinyinarray = PinyinHelper.toHanyuPinyinStringArray(cHz[i], outputFormat);
                            if (pinyinarray != null) {
                                // A character with several readings contributes only its first. A
                                // character with no reading (a null array), or one whose lookup
                                // throws, is kept as it is.
                                py += pinyinarray[0];
                            } else {
                                py += cHz[i];
                            }
                        } catch (BadHanyuPinyinOutputFormatCombination badHanyuPinyinOutputFormatCombination) {
                            badHanyuPinyinOutputFormatCombination.printStackTrace();
                            py += cHz[i];
                        }
                    } else {
                        py += cHz[i];
                    }
                }
            }
            return py;
        }

    }
}
