/*
 * Forwards each action event it receives, unchanged, to cancelAction on the SettingsPanel given at
 * construction.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionRelay implements ActionListener {
	private SettingsPanel T;
    CancelActionRelay(SettingsPanel T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	T.cancelAction(event);}
}
