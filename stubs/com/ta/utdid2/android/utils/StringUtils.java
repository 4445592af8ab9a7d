package com.ta.utdid2.android.utils;

/** Stand-in for the utdid StringUtils helper: the string checks the app calls. */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
