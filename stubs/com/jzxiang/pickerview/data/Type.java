package com.jzxiang.pickerview.data;

/** Stand-in for the picker library's Type: which fields the time picker shows. */
public enum Type {
    ALL,
    YEAR_MONTH_DAY
}
