/*
 * Builds a display string for a date a whole number of days from now, where days is weeks*7
 * divided by points using integer division. The result shows the day with an English ordinal
 * suffix, the short month and the short weekday in the default locale.
 */
package com.mobile.simplilearn.network;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateFormatter {
    public static String formatDueDate(int retryLimit, int points){
        return buildDueDateString(retryLimit, points);
    }

    private static String buildDueDateString(int weeks, int points){
        try {
            String suffix;
            Date date = new Date();
            // Integer division truncates: 4 weeks over 3 points gives 28/3 = 9 days. Zero points
            // throws ArithmeticException, and the method then returns "Some Date".
            long days = ((weeks * 7)/points);
            long time = date.getTime();
            date.setTime(time + ( days * 24 * 1000 * 60 * 60));
            Calendar c = toCalendar(date);
            suffix = ordinalSuffix(c.get(Calendar.DAY_OF_MONTH));
            // The suffix is quoted as literal text inside the pattern, so day 21 prints as "21st",
            // and the output starts with a space.
            SimpleDateFormat df = new SimpleDateFormat(" d'" + suffix + "' MMM, EEE", Locale.getDefault());
            return df.format(date);
        }catch (Exception e){

        }
        return "Some Date";
    }

    private static Calendar toCalendar(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        return c;
    }

    private static String ordinalSuffix(int n) {
        // Teens take "th" before the last-digit rule, so 11, 12 and 13 give "th" while 21, 22 and
        // 23 give "st", "nd" and "rd".
        if(n >= 11 && n <= 13){
            return "th";
        }
        switch (n % 10) {
            case 1:  return "st";
            case 2:  return "nd";
            case 3:  return "rd";
            default: return "th";
        }
    }

}
