/*
 * Formats epoch milliseconds with a new SimpleDateFormat on each call, in the default locale and
 * time zone.
 */
package com.alrera.im.push.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Formats epoch milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String getStringDate(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }
}
