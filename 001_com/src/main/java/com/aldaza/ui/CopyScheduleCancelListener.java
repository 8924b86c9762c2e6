package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stateless. Reaches onCancel, one of three distinct CopyScheduleDialog handlers.
 */
final class CopyScheduleCancelListener implements ActionListener
{
    private CopyScheduleDialog owner;

    CopyScheduleCancelListener(CopyScheduleDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        CopyScheduleDialog.onCancel(this.owner, event);
    }
}
