package com.rallevik.maritimelogistics.utils;

import android.text.TextUtils;

/**
 * 字符串工具类
 */
public class StringUtil {

    /**
     * 隐藏中间部分,如手机号 138****5678、卡号 6222********1234:保留前3位和后4位
     */
    public static String replacePwdStr(String str) {
        if (TextUtils.isEmpty(str) || str.length() <= 7) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str.substring(0, 3));
        for (int i = 3; i < str.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(str.substring(str.length() - 4)).toString();
    }

    /**
     * yyyy-MM-dd HH:mm:ss 截取为 yyyy-MM-dd
     */
    public static String timeSubString(String time) {
        return subString(time, 10);
    }

    /**
     * 截取为 yyyy-MM-dd HH
     */
    public static String timeSubString13(String time) {
        return subString(time, 13);
    }

    /**
     * 截取为 yyyy-MM-dd HH:mm
     */
    public static String timeSubString16(String time) {
        return subString(time, 16);
    }

    private static String subString(String time, int length) {
        return time == null || time.length() <= length ? time : time.substring(0, length);
    }
}
