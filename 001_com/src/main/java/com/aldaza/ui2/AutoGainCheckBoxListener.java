package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner's autoGainCheckBoxActionPerformed.
 */
final class AutoGainCheckBoxListener implements ActionListener {
	private VideoPropertyView T;
    AutoGainCheckBoxListener(VideoPropertyView T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	VideoPropertyView.autoGainCheckBoxActionPerformed(T, event);}
}
