/*
 * Each action event is passed to cancelButtonActionPerformed on the AboutDialog this listener was
 * created with.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProgressCloseAction implements ActionListener {
	private AboutDialog owner;
	ProgressCloseAction(AboutDialog owner){
		this.owner=owner;
	}

	public final void actionPerformed(ActionEvent evt){
		owner.cancelButtonActionPerformed(evt);
	}
}
