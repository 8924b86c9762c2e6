package com.aldaza.data;

import com.aldaza.codec.AppContext;
import java.util.Arrays;

public final class GridCell extends Record {
    /**
     * New entries start in mode 1 with no name.
     */
    public byte mode = 1;
    public byte startYearHigh = 0;
    public byte startYearLow = 0;
    public byte startMonth = 0;
    public byte startDay = 0;
    public byte endYearHigh = 0;
    public byte endYearLow = 0;
    public byte endMonth = 0;
    public byte endDay = 0;
    public byte weekdays = 0;
    public byte option = 0;
    public byte startHour = 0;
    public byte startMinute = 0;
    public byte endHour = 0;
    public byte endMinute = 0;
    public NameMode nameMode = NameMode.WithoutName;
    public String name = "";
    public boolean changed = false;

    public GridCell(AppContext protocol) {
        this(protocol, "");
    }

    public GridCell(AppContext protocol, String s) {
        super(protocol, s);
    }

    /**
     * Packs a date as yyyymmdd. Example: if the two year bytes convert to 2024, month 3 and day 9
     * give 20240309.
     */
    public static int toDateValue(byte yearHigh, byte yearLow, byte month, byte day) {
        return AppContext.toShort(yearHigh, yearLow) * 10000 + month * 100 + day;
    }

    // An end time of 00:00 counts as the end of the day
    public final boolean isTimeRangeValid() {
        // Minutes since midnight. 22:00 to 00:00 gives 1320 and 1440, which is valid. 08:00 to
        // 08:00 is rejected because the end must be strictly later. 00:00 to 00:00 covers the
        // whole day.
        int start = startHour * 60 + startMinute;
        int end = endHour * 60 + endMinute;
        int endOfRange = end == 0 ? 1440 : end;
        if (endOfRange <= start) {
            return false;
        }
        return true;
    }

    // Orders each half of the 80 entries so that mode 0 entries precede mode 1 entries
    public static void groupByMode(GridCell[] entries) {
        // The copy is needed because entries is overwritten while the loops still read from it.
        GridCell[] copy = Arrays.copyOf(entries, entries.length);
        int next = 0;
        for (int i = 0; i < 40; i++) {
            if (copy[i].mode == 0) {
                entries[next++] = copy[i];
            }
        }
        for (int i = 0; i < 40; i++) {
            if (copy[i].mode == 1) {
                entries[next++] = copy[i];
            }
        }
        for (int i = 40; i < 80; i++) {
            if (copy[i].mode == 0) {
                entries[next++] = copy[i];
            }
        }
        for (int i = 40; i < 80; i++) {
            if (copy[i].mode == 1) {
                entries[next++] = copy[i];
            }
        }
    }

    @Override
    public final boolean matches(Record item) {
        if (item instanceof GridCell) {
            GridCell other = (GridCell) item;
            // changed is part of equality, so the flag alone makes two entries differ. name must
            // not be null.
            if (other.mode == mode && other.startYearHigh == startYearHigh && other.startYearLow == startYearLow
                    && other.startMonth == startMonth && other.startDay == startDay
                    && other.endYearHigh == endYearHigh && other.endYearLow == endYearLow
                    && other.endMonth == endMonth && other.endDay == endDay && other.weekdays == weekdays
                    && other.option == option && other.startHour == startHour && other.startMinute == startMinute
                    && other.endHour == endHour && other.endMinute == endMinute && other.nameMode == nameMode
                    && other.name.equals(name) && other.changed == changed) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final void copyTo(Record item) {
        super.copyTo(item);
        GridCell other = (GridCell) item;
        other.mode = mode;
        other.startYearHigh = startYearHigh;
        other.startYearLow = startYearLow;
        other.startMonth = startMonth;
        other.startDay = startDay;
        other.endYearHigh = endYearHigh;
        other.endYearLow = endYearLow;
        other.endMonth = endMonth;
        other.endDay = endDay;
        other.weekdays = weekdays;
        other.option = option;
        other.startHour = startHour;
        other.startMinute = startMinute;
        other.endHour = endHour;
        other.endMinute = endMinute;
        other.nameMode = nameMode;
        other.name = name;
        other.changed = changed;
        other.exists = exists;
        other.row = row;
    }

    /** 1 once the entry exists on the device, 0 for a free slot (byte 2 of the [72] record). */
    public byte exists = 0;

    /** The half of the 80 entries the entry stands in (byte 3 of the [72] record: 0 or 1). */
    public byte row = 0;
}
