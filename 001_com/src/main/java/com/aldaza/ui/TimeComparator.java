/*
 * Compares two Objects as "HH:mm" time strings by parsing both and comparing the resulting Dates;
 * for example, "09:30" against "14:05" gives a negative result. The owner passed to the
 * constructor is not stored.
 */
package com.aldaza.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

final class TimeComparator implements Comparator {

    TimeComparator(final ScheduledArDisarmSettingView owner)  {

        super();
    }

    private static int compareTimes(final String t1, final String t2) {
        final SimpleDateFormat format;
        final Date date1;
        final Date date2;
        int count;

        count = 0;

        // A new SimpleDateFormat is built on each call. If either string fails to parse, count
        // stays 0, so the pair counts as equal. Non-String arguments throw ClassCastException in
        // compare.
        try  {

            format = new SimpleDateFormat("HH:mm");
            date1 = format.parse(t1);
            date2 = format.parse(t2);
            count = date1.compareTo(date2);
        } catch (ParseException e)  {
            // unparsable times compare as equal
        }
        return count;
    }

    @Override
    public final int compare(Object o1, Object o2) {

        return compareTimes((String)o1, (String)o2);
    }
}
