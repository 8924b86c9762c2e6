/*
 * Forwards every action event it receives to the owning HddManagePanel's handleExport, which
 * decides what to do with it.
 */
package com.aldaza.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ExportListener implements ActionListener
{
	private HddManagePanel outer;

	ExportListener(HddManagePanel outer)
	{
		this.outer = outer;
	}

	@Override
	public final void actionPerformed(ActionEvent evt)
	{
		outer.handleExport(evt);
	}
}
