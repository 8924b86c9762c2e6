/*
 * Runs as a pre-check for the schedule recording editor: given a VetoFlag, it checks whether the
 * user has disabled scheduled recording, and if so asks whether to re-enable it and vetoes the
 * pending action; otherwise it only logs a line.
 */
package com.aldaza.ui;

final class ScheduleToggleCallback extends com.aldaza.task.BackgroundTask {
    final ScheduleRecordingPanel scheduleEditor;

    ScheduleToggleCallback(ScheduleRecordingPanel editor, Object listener, String param) {
        super(listener, param);
        this.scheduleEditor = editor;
    }

    @Override
    protected final int handleResult(Object param1) {
        // The argument must be a VetoFlag, whose vetoed field is set below.
        VetoFlag flag = (VetoFlag) param1;

        // When the user has disabled the schedule, the two messages are joined with a newline and
        // passed through AppContext.toHtml before the dialog shows them; BusyFlagCallback receives
        // this task and the inherited secondary value.
        if(this.scheduleEditor.recordingData.scheduleDisabledByUser.value) {
             String buffer = this.scheduleEditor.strings.getString("scheduled_recording_has_been_disabled") +
                             "\n" +
                             this.scheduleEditor.strings.getString("are_you_sure_to_enable_it");
             buffer = com.aldaza.codec.AppContext.toHtml(buffer);
             com.aldaza.dialog.ConfirmDialog dlg = new com.aldaza.dialog.ConfirmDialog(this.scheduleEditor.context, 
                this.scheduleEditor.strings.getString("information"), buffer,
                new BusyFlagCallback(this, this.secondary));
            this.scheduleEditor.context.dialogHost.show(dlg);
            // The disabled flag is cleared and the veto set right after the dialog is shown, not
            // when the user answers it.
            this.scheduleEditor.recordingData.scheduleDisabledByUser.value = false;
            flag.vetoed = true;
        }
        else {
            System.out.println("Sch rec pre callback");
        }

        // Returns 0 on both paths.
        return 0;
    }
}
