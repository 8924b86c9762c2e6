/*
 * Forwards every action event, unchanged, to requireAuthenticationCheckBoxActionPerformed on the
 * EmailActionPanel given at construction, adding no logic of its own.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PanelPrimaryRelay implements ActionListener {
	private EmailActionPanel owner;
    PanelPrimaryRelay(EmailActionPanel owner){this.owner = owner;}
    @Override
    public final void actionPerformed(final ActionEvent event){
    	owner.requireAuthenticationCheckBoxActionPerformed(event);}
}
