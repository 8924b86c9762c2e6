/*
 * Mouse adapter that forwards presses and releases, with its stored LicensePlateSettingPanel, to
 * the panel's static handlers; clicks, moves and other events keep MouseAdapter's empty defaults.
 */
package com.aldaza.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class OwnerMouseAdapter extends MouseAdapter
{
    OwnerMouseAdapter(LicensePlateSettingPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent event)
    {
        LicensePlateSettingPanel.handleMousePress(owner, event);
    }

    @Override
    public final void mouseReleased(MouseEvent event)
    {
        LicensePlateSettingPanel.handleMouseRelease(owner, event);
    }

    private LicensePlateSettingPanel owner;
}
