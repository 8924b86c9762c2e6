package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each action event straight to the owning AssociateCameraPanel's onenable method.
 */
final class EnableToggleListener implements ActionListener
{
	private AssociateCameraPanel	owner;

	EnableToggleListener(AssociateCameraPanel owner) {
		this.owner = owner;
	}

	public final void actionPerformed(ActionEvent event) {
		owner.onenable(event);
	}
}
