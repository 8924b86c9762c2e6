package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the target's _showAlert.
 */
final class AlertRelayA implements ActionListener {
	private ActionTarget T;
    AlertRelayA(ActionTarget T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	T._showAlert(event);}
}
