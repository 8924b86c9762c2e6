package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's selectAllButtonActionPerformed.
 */
final class SelectAllButtonListener implements ActionListener {
	private VideoPropertyView owner;
    SelectAllButtonListener(VideoPropertyView owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	VideoPropertyView.selectAllButtonActionPerformed(owner, event);}
}
