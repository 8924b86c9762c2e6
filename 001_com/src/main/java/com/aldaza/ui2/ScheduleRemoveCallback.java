package com.aldaza.ui2;

import java.util.List;

import com.aldaza.codec.Command;
import com.aldaza.data.PageRange2;
import com.aldaza.ui.DeleteRecordsDialog;

/**
 * Applies the delete scope chosen in a DeleteRecordsDialog to the owner's records, but only when
 * the dialog is confirmed.
 */
final class ScheduleRemoveCallback extends Command {
    private ScheduleRecordingPanel owner;
    ScheduleRemoveCallback(ScheduleRecordingPanel owner, Object target) {
        super(target);
        this.owner = owner;
    }
    
    @Override
    protected final int handle(final Object o) {
        final DeleteRecordsDialog deleteRecordsDialog = (DeleteRecordsDialog)o;
        if (deleteRecordsDialog.isConfirmed()) {
            // Scope 0 clears every record, 1 deletes the selected range of one day, and 2 deletes
            // every range of that day; any other value deletes nothing.
            switch (this.owner.deviceState.eventState3.value) {
                case 0: {
                    this.owner.deviceSettings.scheduledRecordingInfo.clear();
                    break;
                }
                case 1: {
                    final int day = this.owner.deviceState.eventState5.value;
                    final List<PageRange2> list = (List<PageRange2>)this.owner.deviceSettings.scheduledRecordingInfo.getDay(day);
                    list.size();
                    // The index must lie within the day's list or get throws
                    // IndexOutOfBoundsException. End is inclusive: day 2 with start 10 and end 15
                    // deletes 6 slots from slot 298.
                    final PageRange2 range = list.get(this.owner.deviceState.selectedScheduleRow.value);
                    // each day occupies a block of 144 slots
                    this.owner.deviceSettings.scheduledRecordingInfo.clearRange(day * 144 + range.offset, range.length - range.offset + 1);
                    break;
                }
                case 2: {
                    final int day = this.owner.deviceState.eventState5.value;
                    final List<PageRange2> list = (List<PageRange2>)this.owner.deviceSettings.scheduledRecordingInfo.getDay(day);
                    final int size = list.size();
                    int i = 0;
                    while (i < size) {
                        final PageRange2 range = list.get(i);
                        this.owner.deviceSettings.scheduledRecordingInfo.clearRange(day * 144 + range.offset, range.length - range.offset + 1);
                        ++i;
                    }
                    break;
                }
            }
            // Runs for every confirmed dialog, including one with an unrecognised scope.
            this.owner.refreshSchedule();
        }
        return 0;
    }
}
