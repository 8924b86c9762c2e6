package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's deselectAllButtonActionPerformed.
 */
final class DeselectAllButtonListener implements ActionListener {
	private VideoPropertyView owner;
    DeselectAllButtonListener(VideoPropertyView owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	VideoPropertyView.deselectAllButtonActionPerformed(owner, event);}
}
