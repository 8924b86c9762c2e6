/*
 * Passes each action event unchanged to _p2nDecryptAction on the ActionTarget supplied at
 * construction, adding no logic of its own.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DecryptActionRelayK implements ActionListener {
	private ActionTarget T;
    DecryptActionRelayK(ActionTarget T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	T._p2nDecryptAction(event);}
}
