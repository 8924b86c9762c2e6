package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reaches dailyRadioActionPerformed. Its handler differs from its siblings', so it must stay wired to its own
 * control.
 */
final class ExportDialogActionListener2 implements ActionListener
{
    private ScheduleSystemRestartView owner;

    ExportDialogActionListener2(ScheduleSystemRestartView owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        this.owner.dailyRadioActionPerformed(event);
    }
}
