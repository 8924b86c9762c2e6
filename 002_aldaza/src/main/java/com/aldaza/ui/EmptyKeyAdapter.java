/*
 * Overrides key press and release with empty bodies, so those key events cause no reaction; key
 * typed keeps KeyAdapter's default.
 */
package com.aldaza.ui;

import java.awt.event.KeyEvent;

// 忽略鍵盤按鍵事件
final class EmptyKeyAdapter extends java.awt.event.KeyAdapter {
    private PrivacyMaskPanel owner;

    EmptyKeyAdapter(PrivacyMaskPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void keyPressed(KeyEvent event) {}

    @Override
    public final void keyReleased(KeyEvent event) {}
}
