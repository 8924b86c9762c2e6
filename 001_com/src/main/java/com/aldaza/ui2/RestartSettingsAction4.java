/*
 * Action listener that passes each action event, unchanged, to CameraModeListener.access$600,
 * together with the CameraModeListener given at construction.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RestartSettingsAction4 implements ActionListener
{
	RestartSettingsAction4(CameraModeListener owner)
	{
		this.owner = owner;
	}

    @Override
	public final void actionPerformed(ActionEvent event)
	{
		CameraModeListener.access$600(this.owner, event);
	}

	private CameraModeListener owner;
}
