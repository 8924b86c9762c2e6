package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Accepts action events and does nothing; the stored target is never called.
 */
final class NoOpListenerC implements ActionListener {
	private ActionTarget T;
    NoOpListenerC(ActionTarget T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){}
}
