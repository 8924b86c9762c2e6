package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event unchanged to the owner through ProductionControlPanel.access$100.
 */
final class ShutdownButtonListener implements ActionListener
{
	ShutdownButtonListener(ProductionControlPanel owner)
	{
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent event)
	{
		ProductionControlPanel.access$100(this.owner, event);
	}

	private ProductionControlPanel owner;
}
