package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's autoGainCheckBoxActionPerformed.
 */
final class AutoGainCheckBoxListener implements ActionListener {
	private VideoPropertyView owner;
    AutoGainCheckBoxListener(VideoPropertyView owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	VideoPropertyView.autoGainCheckBoxActionPerformed(owner, event);}
}
