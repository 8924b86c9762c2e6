package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reaches access$400. Each listener here maps to its own handler, so the wiring order matters.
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
        ScheduleSystemRestartView.access$400(this.owner, event);
    }
}
