package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reaches onSelectAll, separate from the other two CopyScheduleDialog listener handlers.
 */
final class SelectAllDaysListener implements ActionListener
{
    private CopyScheduleDialog owner;

    SelectAllDaysListener(CopyScheduleDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        CopyScheduleDialog.onSelectAll(this.owner, event);
    }
}
