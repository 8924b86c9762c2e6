/*
 * Passes each action event unchanged to _n2pEncryptAction on the ActionTarget supplied at
 * construction, adding no logic of its own.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EncryptActionRelayG implements ActionListener { 
	private ActionTarget T;
    EncryptActionRelayG(ActionTarget T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	T._n2pEncryptAction(event);}
}
