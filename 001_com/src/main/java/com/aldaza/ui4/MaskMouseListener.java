/*
 * Passes button presses and releases on a RegionSelectPanel to its static startSelection and
 * finishSelection methods, handing over the panel and the event.
 */
package com.aldaza.ui4;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * MouseListener forwarding button press/release to a RegionSelectPanel.
 */
final class MaskMouseListener extends MouseAdapter {
    private RegionSelectPanel panel;

    MaskMouseListener(RegionSelectPanel panel) {
        this.panel = panel;
    }

    public final void mousePressed(final MouseEvent e) {
        RegionSelectPanel.startSelection(this.panel, e);
    }

    public final void mouseReleased(final MouseEvent e) {
        RegionSelectPanel.finishSelection(this.panel, e);
    }
}
