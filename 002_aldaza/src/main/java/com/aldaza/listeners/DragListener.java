/*
 * Forwards every mouse drag to SlidePanel.handleDrag along with the panel it was built for, so the
 * drag logic stays in SlidePanel.
 */
package com.aldaza.listeners;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

final class DragListener extends MouseMotionAdapter {
    private SlidePanel owner;

    DragListener(SlidePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseDragged(MouseEvent mouseEvent) {
        SlidePanel.handleDrag(this.owner, mouseEvent);
    }
}
