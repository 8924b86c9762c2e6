/*
 * Forwards each action event to the backButtonActionPerformed method of the AboutDialog supplied
 * to its constructor.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProgressBackAction implements ActionListener {
	private AboutDialog owner;
	ProgressBackAction(AboutDialog owner){
		this.owner=owner;
	}

	public final void actionPerformed(ActionEvent evt){
		owner.backButtonActionPerformed(evt);
	}
}
