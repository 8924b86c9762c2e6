package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's startUploadButtonActionPerformed.
 */
final class ApplyActionListener implements ActionListener {
	private PtzPanel T;
    ApplyActionListener(PtzPanel T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	T.startUploadButtonActionPerformed(event);}
}
