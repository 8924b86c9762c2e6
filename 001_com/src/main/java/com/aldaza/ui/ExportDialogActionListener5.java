package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reaches cancelButtonActionPerformed. Each listener here maps to its own handler, so the wiring order matters.
 */
final class ExportDialogActionListener5 implements ActionListener
{
    private ScheduleSystemRestartView owner;

    ExportDialogActionListener5(ScheduleSystemRestartView owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.cancelButtonActionPerformed(event);
    }
}
