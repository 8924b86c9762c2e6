package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's privacyMaskCheckBoxActionPerformed.
 */
final class PrivacyMaskCheckBoxListener implements ActionListener {
	private VideoPropertyView owner;
    PrivacyMaskCheckBoxListener(VideoPropertyView owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	VideoPropertyView.privacyMaskCheckBoxActionPerformed(owner, event);}
}
