package com.smart.oem.sdk.plus.ui.utils;

import java.util.Date;

import cn.hutool.core.date.DateUtil;

public class DateFormatter {

    /**
     * The pattern uses hutool DateUtil syntax, e.g. "yyyy-MM-dd HH:mm".
     */
    public static String dataForStr(Date date, String pattern) {
        return DateUtil.format(date, pattern);
    }
}
