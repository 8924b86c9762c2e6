/*
 * Passes each action event, together with the arm/disarm panel it was built with, to the static
 * ArmDisarmPanel.onCancelAction handler.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfirmActionListener implements ActionListener
{
	private ArmDisarmPanel owner;
	ConfirmActionListener(ArmDisarmPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {ArmDisarmPanel.onCancelAction(owner, e);}
}
