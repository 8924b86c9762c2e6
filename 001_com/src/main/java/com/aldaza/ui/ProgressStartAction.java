/*
 * Calls cancelButtonActionPerformed on the stored AboutDialog for every action event this listener
 * receives.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProgressStartAction implements ActionListener {
	private AboutDialog owner;
	ProgressStartAction(AboutDialog owner){
		this.owner=owner;
	}

	public final void actionPerformed(ActionEvent evt){
		owner.cancelButtonActionPerformed(evt);
	}
}
