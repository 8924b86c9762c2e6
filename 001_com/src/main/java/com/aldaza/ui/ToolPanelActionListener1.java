package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Stateless. Reaches access$200, one of three distinct CopyScheduleDialog handlers.
 */
final class ToolPanelActionListener1 implements ActionListener
{
    private CopyScheduleDialog owner;

    ToolPanelActionListener1(CopyScheduleDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        CopyScheduleDialog.access$200(this.owner, event);
    }
}
