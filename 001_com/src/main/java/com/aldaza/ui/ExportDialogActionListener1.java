package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stateless. Reaches enableCheckBoxActionPerformed. Each of the five listeners targets a different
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
        this.owner.enableCheckBoxActionPerformed(event);
    }
}
