/*
 * Passes each action event, with its arm/disarm panel, to the static
 * ArmDisarmPanel.onScheduleSettingAction handler, adding no logic of its own.
 */
package com.aldaza.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DefaultActionListener implements ActionListener
{
	private ArmDisarmPanel owner;
	DefaultActionListener(ArmDisarmPanel owner)
	{
		this.owner = owner;
	}
	@Override
	public final void actionPerformed(ActionEvent e) {ArmDisarmPanel.onScheduleSettingAction(owner, e);}
}
