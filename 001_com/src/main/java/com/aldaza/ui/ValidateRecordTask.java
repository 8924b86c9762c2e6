package com.aldaza.ui;

import com.aldaza.codec.Command;

/**
 * Callback that receives an ArmDisarmHolidayView and refreshes the owner view only when that view
 * was accepted.
 */
final class ValidateRecordTask extends Command {

    private ScheduledArDisarmSettingView owner;

    ValidateRecordTask(final ScheduledArDisarmSettingView owner, final Object source) {
        super(source);

        this.owner = owner;
    }

    protected final int handle(final Object target) {
        final ArmDisarmHolidayView holiday;

        holiday = (ArmDisarmHolidayView)target;

        if (holiday.isAccepted())
            ScheduledArDisarmSettingView.refreshAfterValidation(this.owner);

        return 0;
    }
}
