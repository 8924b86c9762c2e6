package com.aldaza.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only mouse releases, to handleSecondaryRelease. Presses are ignored.
 */
final class OwnerReleaseMouseAdapter extends MouseAdapter
{

    OwnerReleaseMouseAdapter(LicensePlateSettingPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void mousePressed(MouseEvent e)
    {
    }

    @Override
    public final void mouseReleased(MouseEvent e)
    {
        LicensePlateSettingPanel.handleSecondaryRelease(owner, e);
    }

    private LicensePlateSettingPanel owner;
}
