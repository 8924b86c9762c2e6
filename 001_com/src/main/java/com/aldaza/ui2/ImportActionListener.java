package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's getZoomLevelButtonActionPerformed.
 */
final class ImportActionListener implements ActionListener {
	private PtzPanel owner;
    ImportActionListener(PtzPanel owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	owner.getZoomLevelButtonActionPerformed(event);}
}
