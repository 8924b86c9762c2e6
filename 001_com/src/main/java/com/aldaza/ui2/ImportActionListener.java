package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's getZoomLevelButtonActionPerformed.
 */
final class ImportActionListener implements ActionListener {
	private PtzPanel T;
    ImportActionListener(PtzPanel T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	T.getZoomLevelButtonActionPerformed(event);}
}
