/*
 * Action listener that passes each ActionEvent and its stored LicensePlateSettingPanel to the
 * static LicensePlateSettingPanel.handleAction; it keeps no other state.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OwnerActionListener implements ActionListener
{

    OwnerActionListener(LicensePlateSettingPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        LicensePlateSettingPanel.handleAction(owner, e);
    }

    private LicensePlateSettingPanel owner;
}
