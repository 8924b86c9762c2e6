/*
 * Action listener that passes each action event, unchanged, to ActionTarget.access$100, together
 * with the ActionTarget it was built with.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EventSettingsAction2 implements ActionListener
{
	EventSettingsAction2(ActionTarget owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		ActionTarget.access$100(this.owner, event);
	}

	private ActionTarget owner;
}
