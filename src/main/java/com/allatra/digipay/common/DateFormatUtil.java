/*
 * Converts server timestamps into a readable form in the device's default time zone.
 */
package com.allatra.digipay.common;

import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class DateFormatUtil {
    /**
     * Joda formatters are immutable and thread-safe, so one static instance each is shared by all
     * callers.
     */
    private static final DateTimeFormatter sdf = initDateFormat();
    private static final DateTimeFormatter sdf_ui = initUiDateFormat();

    public static String formatTimestamp(String _timestamp){
        String converted = _timestamp;
        try{
            DateTime dt = sdf.parseDateTime(_timestamp);
            converted = sdf_ui.print(dt);
        } catch (Exception e){}

        return converted;
    }

    private static DateTimeFormatter initDateFormat(){
        return DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZ");
    }

    private static DateTimeFormatter initUiDateFormat(){
        return DateTimeFormat.forPattern("MMMM d',' yyyy 'at' HH:mm:ss aa").withZone(DateTimeZone.forTimeZone(TimeZone.getDefault()));
    }
}
