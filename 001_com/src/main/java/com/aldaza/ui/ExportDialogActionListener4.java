package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reaches okButtonActionPerformed, one of five distinct ScheduleSystemRestartView handlers. It keeps no state
 * of its own.
 */
final class ExportDialogActionListener4 implements ActionListener
{
    private ScheduleSystemRestartView owner;

    ExportDialogActionListener4(ScheduleSystemRestartView owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.okButtonActionPerformed(event);
    }
}
