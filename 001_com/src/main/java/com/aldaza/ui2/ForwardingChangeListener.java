package com.aldaza.ui2;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Passes every change event to VideoPropertyView.tabbedPaneStateChanged along with the owning view.
 */
final class ForwardingChangeListener implements ChangeListener {
    private VideoPropertyView owner;

    ForwardingChangeListener(VideoPropertyView owner) {
        this.owner = owner;
    }

    @Override
    public final void stateChanged(ChangeEvent event) {
        VideoPropertyView.tabbedPaneStateChanged(owner, event);
    }
}
