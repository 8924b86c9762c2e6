package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the target's _checkCommand.
 */
final class CommandCheckRelayD implements ActionListener {
	private TestPageView T;
    CommandCheckRelayD(TestPageView T){this.T = T;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	T.onTypeSelected(event);}
}
