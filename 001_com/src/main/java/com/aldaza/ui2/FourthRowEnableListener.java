package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's onEnableToggled.
 */
final class FourthRowEnableListener implements ActionListener {
	private DialbackSettingsPanel T;
    FourthRowEnableListener(DialbackSettingsPanel T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	DialbackSettingsPanel.onEnableToggled(T, event);}
}
