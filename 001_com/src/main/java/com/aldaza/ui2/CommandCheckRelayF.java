/*
 * Hands each action event, unchanged, to onTypeSelected on the TestPageView supplied at
 * construction, adding no checks or state of its own.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CommandCheckRelayF implements ActionListener {
	private TestPageView owner;
    CommandCheckRelayF(TestPageView owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	owner.onTypeSelected(event);}
}
