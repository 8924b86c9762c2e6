/*
 * Change listener that passes each ChangeEvent and its stored LicensePlateSettingPanel to
 * LicensePlateSettingPanel.handleStateChange; it keeps no state beyond that owner.
 */
package com.aldaza.ui3;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class OwnerStateListener implements ChangeListener
{

    OwnerStateListener(LicensePlateSettingPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent e)
    {
        LicensePlateSettingPanel.handleStateChange(owner, e);
    }

    private LicensePlateSettingPanel owner;
}
