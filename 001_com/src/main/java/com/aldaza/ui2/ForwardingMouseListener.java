/*
 * Routes mouse-release events to VideoPropertyView.brightnessSliderMouseReleased along with the
 * view it was built for; all other mouse events fall through to MouseAdapter's empty handlers.
 */
package com.aldaza.ui2;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ForwardingMouseListener extends MouseAdapter {
    private VideoPropertyView owner;

    ForwardingMouseListener(VideoPropertyView owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        VideoPropertyView.brightnessSliderMouseReleased(owner, event);
    }
}
