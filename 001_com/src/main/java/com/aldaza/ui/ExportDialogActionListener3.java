package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reaches weeklyRadioActionPerformed. Swapping registrations between these five listeners would change which
 * handler each control triggers.
 */
final class ExportDialogActionListener3 implements ActionListener
{
    private ScheduleSystemRestartView owner;

    ExportDialogActionListener3(ScheduleSystemRestartView owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.weeklyRadioActionPerformed(event);
    }
}
