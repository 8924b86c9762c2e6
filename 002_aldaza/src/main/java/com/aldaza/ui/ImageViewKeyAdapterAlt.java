/*
 * Holds a PrivacyMaskPanel reference but overrides key press and release with empty bodies, so key
 * events cause no action.
 */
package com.aldaza.ui;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class ImageViewKeyAdapterAlt extends KeyAdapter {
    private PrivacyMaskPanel target;

    ImageViewKeyAdapterAlt(PrivacyMaskPanel self) {
        target = self;
    }

    @Override
    public final void keyPressed(KeyEvent event) {
    }

    @Override
    public final void keyReleased(KeyEvent event) {
    }
}
