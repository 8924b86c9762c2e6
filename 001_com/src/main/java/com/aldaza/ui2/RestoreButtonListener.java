package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner through ProductionControlPanel.access$000.
 */
final class RestoreButtonListener implements ActionListener
{
	RestoreButtonListener(ProductionControlPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		ProductionControlPanel.access$000(this.owner, event);
	}

	private ProductionControlPanel owner;
}
