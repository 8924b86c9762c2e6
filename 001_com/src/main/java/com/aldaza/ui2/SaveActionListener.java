/*
 * ActionListener bound to one PtzPanel at construction; the owner reference is never reassigned,
 * so every event reaches that same panel instance.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveActionListener implements ActionListener
{
	private PtzPanel owner;

	SaveActionListener(PtzPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent actionevent)
	{
		// Forwards Recalibrate clicks to PtzPanel.recalibrateButtonActionPerformed with the event.
		owner.recalibrateButtonActionPerformed(actionevent);
	}
}
