package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's applyButtonActionPerformed.
 */
final class ExportActionListener implements ActionListener {
	private PtzPanel owner;
    ExportActionListener(PtzPanel owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	owner.applyButtonActionPerformed(event);}
}
