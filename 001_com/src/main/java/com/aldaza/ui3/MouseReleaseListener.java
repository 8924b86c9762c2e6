/*
 * Lets a mouse listener reach the static MotionSettingView.levelOrAreaSliderMouseReleased by
 * holding the view that method needs; the event is passed through unchanged.
 */
package com.aldaza.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only releases reach MotionSettingView.levelOrAreaSliderMouseReleased; presses and clicks are ignored.
 */
final class MouseReleaseListener extends MouseAdapter {

    private MotionSettingView view;

    MouseReleaseListener(MotionSettingView view) {
        super();
        this.view = view;
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        MotionSettingView.levelOrAreaSliderMouseReleased(view, e);
    }
}
