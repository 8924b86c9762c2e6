package com.aldaza.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Forwards only mouse releases, to MotionSettingView.levelOrAreaSliderMouseReleased. Presses are ignored.
 */
final class MouseReleaseAdapter extends MouseAdapter
{

    MouseReleaseAdapter(MotionSettingView owner)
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
        MotionSettingView.levelOrAreaSliderMouseReleased(owner, e);
    }

    private MotionSettingView owner;
}
