package com.aldaza.ui;

import com.aldaza.codec.Command;

/**
 * Callback that receives an ArmDisarmHolidayView and refreshes the owner view only when that view
 * was accepted.
 */
final class HolidayAddCallback extends Command {

    private ScheduledArDisarmSettingView owner;

    HolidayAddCallback(final ScheduledArDisarmSettingView owner, final Object source) {
        super(source);

        this.owner = owner;
    }

    protected final int handle(final Object target) {
        final ArmDisarmHolidayView holiday;

        holiday = (ArmDisarmHolidayView)target;

        if (holiday.isConfirmed())
            this.owner.updateTableData();

        return 0;
    }
}
