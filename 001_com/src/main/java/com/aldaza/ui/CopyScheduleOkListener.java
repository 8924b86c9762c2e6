package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reaches onOk. Each CopyScheduleDialog listener keeps its own handler, so wiring must
 * match.
 */
final class CopyScheduleOkListener implements ActionListener
{
    private CopyScheduleDialog owner;

    CopyScheduleOkListener(CopyScheduleDialog owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent event)
    {
        CopyScheduleDialog.onOk(this.owner, event);
    }
}
