/*
 * Relays every action event it receives directly to _n2pEncryptAction on the ActionTarget given to
 * its constructor, without other work.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EncryptActionRelayD implements ActionListener {
	private ActionTarget T;
    EncryptActionRelayD(ActionTarget T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	T._n2pEncryptAction(event);}
}
