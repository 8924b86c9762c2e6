/*
 * Enum of the two schedule periods, DAILY and WEEKLY, with ordinals 0 and 1.
 */
package com.aldaza.ui;

enum SchedulePeriod
{
	DAILY,
	WEEKLY
}
