package com.aldaza.ui4;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * KeyListener for integer field — reports the validity state to the listener on key release.
 */
final class KeyReleaseListener extends KeyAdapter {
    private IntegerField owner;

    KeyReleaseListener(IntegerField parent) {
        this.owner = parent;
    }

    public final void keyReleased(final KeyEvent e) {
        super.keyReleased(e);
        // The second argument is true when the document is not valid. Nothing is reported when no
        // listener is set.
        if (this.owner.listener != null) {
            this.owner.listener.invoke(this.owner, !this.owner.document.isInRange());
        }
    }
}
