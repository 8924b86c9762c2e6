package com.aldaza.ui;

import com.aldaza.codec.Command;

/**
 * Only a confirmed dialog sets done to false and hides the view. Declining leaves
 * everything as it was.
 */
final class ExportDialogCloseTask extends Command
{
    private ScheduleSystemRestartView owner;

    ExportDialogCloseTask(ScheduleSystemRestartView owner, Object data)
    {
        super(data);
        this.owner = owner;
    }

    @Override
    protected final int handle(Object result)
    {
        ConfirmDialog confirmDialog = ((ConfirmDialog) result);
        if (confirmDialog.isConfirmed())
        {
            // Leaving discards the edits. The settings object still holds the loaded values.
            this.owner.done = false;
            this.owner.setVisible(false);
        }

        return 0;
    }
}
