package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stateless. Reaches access$200. Each of the five listeners targets a different
 * ScheduleSystemRestartView handler.
 */
final class ExportDialogActionListener1 implements ActionListener
{
    private ScheduleSystemRestartView owner;

    ExportDialogActionListener1(ScheduleSystemRestartView owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        ScheduleSystemRestartView.access$200(this.owner, event);
    }
}
