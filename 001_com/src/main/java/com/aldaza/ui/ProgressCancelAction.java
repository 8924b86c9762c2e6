/*
 * Forwards each action event to the cancelButtonActionPerformed method of the AboutDialog supplied
 * to its constructor.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ProgressCancelAction implements ActionListener {
	private AboutDialog owner;
	ProgressCancelAction(AboutDialog owner){
		this.owner=owner;
	}

	public final void actionPerformed(ActionEvent evt){
		owner.cancelButtonActionPerformed(evt);
	}
}
