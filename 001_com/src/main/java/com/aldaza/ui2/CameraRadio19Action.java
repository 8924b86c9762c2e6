package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to PrivacyMaskPanel.cameraRadioSelected.
 */
final class CameraRadio19Action implements ActionListener {
	private PrivacyMaskPanel T;
    CameraRadio19Action(PrivacyMaskPanel T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	PrivacyMaskPanel.cameraRadioSelected(T, event);}
}
