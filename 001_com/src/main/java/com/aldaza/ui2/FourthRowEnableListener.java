package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's onEnableToggled.
 */
final class FourthRowEnableListener implements ActionListener {
	private DialbackSettingsPanel owner;
    FourthRowEnableListener(DialbackSettingsPanel owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	DialbackSettingsPanel.onEnableToggled(owner, event);}
}
