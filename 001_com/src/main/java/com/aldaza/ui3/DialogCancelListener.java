/*
 * Action listener that hands each event and its stored MotionSettingView to the static
 * MotionSettingView.unselectAllButtonActionPerformed handler; it keeps no other state.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DialogCancelListener implements ActionListener
{

    DialogCancelListener(MotionSettingView owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        MotionSettingView.unselectAllButtonActionPerformed(owner, e);
    }

    private MotionSettingView owner;
}
