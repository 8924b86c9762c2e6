/*
 * Change listener that passes each ChangeEvent and its stored LicensePlateSettingPanel to
 * LicensePlateSettingPanel.handleSecondaryStateChange; it keeps no state beyond that owner.
 */
package com.aldaza.ui3;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

final class OwnerSecondStateListener implements ChangeListener
{

    OwnerSecondStateListener(LicensePlateSettingPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent e)
    {
        LicensePlateSettingPanel.handleSecondaryStateChange(owner, e);
    }

    private LicensePlateSettingPanel owner;
}
