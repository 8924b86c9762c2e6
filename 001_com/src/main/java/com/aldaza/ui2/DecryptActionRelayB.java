/*
 * Forwards every action event, unchanged, to generateTableButtonActionPerformed on the PtzPanel
 * given at construction, adding no logic or state of its own.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DecryptActionRelayB implements ActionListener {
	private PtzPanel owner;
    DecryptActionRelayB(PtzPanel owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	owner.generateTableButtonActionPerformed(event);}
}
