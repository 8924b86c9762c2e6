package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes the button action to MotionListPanel.access$100 with its owner.
 */
final class TablePanelRemoveListener implements ActionListener
{
    private MotionListPanel owner;

    TablePanelRemoveListener(MotionListPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        MotionListPanel.access$100(this.owner, e);
    }
}
