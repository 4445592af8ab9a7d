package com.rallevik.maritimelogistics.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 */
public class WzhSpUtil {
    private static final String SP_NAME = "config";

    public static SharedPreferences getSp() {
        return WzhUIUtil.getMainContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 存储String,boolean,int,long或float
     */
    public static void putSp(String key, Object value) {
        SharedPreferences.Editor editor = getSp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        editor.apply();
    }

    public static void removeSp(String key) {
        getSp().edit().remove(key).apply();
    }
}
