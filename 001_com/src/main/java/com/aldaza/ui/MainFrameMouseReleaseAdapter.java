/*
 * Mouse adapter that hands releases to MainFrame.slotMouseReleased; presses, clicks and movement
 * keep MouseAdapter's empty default behaviour.
 */
package com.aldaza.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MainFrameMouseReleaseAdapter extends MouseAdapter {

    private MainFrame frame;

    MainFrameMouseReleaseAdapter(MainFrame frame) {
        this.frame = frame;
    }
    
    @Override
    public final void mouseReleased(MouseEvent event) {
        frame.slotMouseReleased(event);
    }
    
}
