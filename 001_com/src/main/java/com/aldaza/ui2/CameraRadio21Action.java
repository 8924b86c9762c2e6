package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to PrivacyMaskPanel.cameraRadioSelected.
 */
final class CameraRadio21Action implements ActionListener { 
	private PrivacyMaskPanel owner;
    CameraRadio21Action(PrivacyMaskPanel owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	PrivacyMaskPanel.cameraRadioSelected(owner, event);}
}
