/*
 * Passes each drag over a RegionSelectPanel to RegionSelectPanel.updateSelection with the panel
 * and the event; plain moves are ignored.
 */
package com.aldaza.ui4;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * MouseMotionListener forwarding drags to a RegionSelectPanel.
 */
final class MouseDragListener extends MouseMotionAdapter {
    private RegionSelectPanel panel;

    MouseDragListener(RegionSelectPanel panel) {
        this.panel = panel;
    }

    public final void mouseDragged(final MouseEvent e) {
        RegionSelectPanel.updateSelection(this.panel, e);
    }
}
