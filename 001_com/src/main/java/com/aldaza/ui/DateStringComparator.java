/*
 * Compares two strings by the dates they parse to in dd/MM/yyyy form.
 */
package com.aldaza.ui;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;

final class DateStringComparator implements Comparator
{
	DateStringComparator(ScheduledArDisarmSettingView owner) {
	}

	private static int compareDates(String str1, String str2) {
		try {
			Date d1 = new SimpleDateFormat("dd/MM/yyyy").parse(str1);
			Date d2 = new SimpleDateFormat("dd/MM/yyyy").parse(str2);
			return d1.compareTo(d2);
		}
		catch (ParseException e) {
		}
		// If either string fails to parse, the pair counts as equal, so such strings get no order
		// against others.
		return 0;
	}

	@Override
	public final int compare(Object obj1, Object obj2) {
		// Anything other than a String throws ClassCastException here.
		String str1 = (String) obj1;
		String str2 = (String) obj2;
		return compareDates(str1, str2);
	}
}
