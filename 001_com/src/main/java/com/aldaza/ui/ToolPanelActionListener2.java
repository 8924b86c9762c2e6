package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reaches access$100. Each CopyScheduleDialog listener keeps its own handler, so wiring must
 * match.
 */
final class ToolPanelActionListener2 implements ActionListener
{
    private CopyScheduleDialog owner;

    ToolPanelActionListener2(CopyScheduleDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        CopyScheduleDialog.access$100(this.owner, event);
    }
}
