package com.aldaza.login;

import java.awt.event.HierarchyBoundsListener;
import java.awt.event.HierarchyEvent;

/**
 * Hierarchy-bounds forwarder that notifies the owning LoginPanel
 * whenever an ancestor container is resized.
 */
final class BoundsForwarder implements HierarchyBoundsListener {
    private LoginPanel owner;

    BoundsForwarder(LoginPanel lp) {
        owner = lp;
    }

    @Override
    public final void ancestorMoved(HierarchyEvent e) {
        // Do nothing
    }

    @Override
    public final void ancestorResized(HierarchyEvent e) {
        LoginPanel.handleAncestorResize(owner, e);
    }
}
