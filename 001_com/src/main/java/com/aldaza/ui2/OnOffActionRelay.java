package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the panel's onOffAction.
 */
final class OnOffActionRelay implements ActionListener {
	private DialbackSettingsPanel T;
    OnOffActionRelay(DialbackSettingsPanel T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	T.onOffAction(event);}
}
