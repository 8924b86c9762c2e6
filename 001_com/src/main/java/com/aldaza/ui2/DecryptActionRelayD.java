/*
 * Forwards every action event, unchanged, to applyButtonActionPerformed on the PtzPanel given at
 * construction, adding no logic or state of its own.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DecryptActionRelayD implements ActionListener {
	private PtzPanel owner;
    DecryptActionRelayD(PtzPanel owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	owner.applyButtonActionPerformed(event);}
}
