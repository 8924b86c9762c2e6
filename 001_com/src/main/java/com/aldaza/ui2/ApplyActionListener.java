package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's startUploadButtonActionPerformed.
 */
final class ApplyActionListener implements ActionListener {
	private PtzPanel owner;
    ApplyActionListener(PtzPanel owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	owner.startUploadButtonActionPerformed(event);}
}
