/*
 * Command callback that, when handled, puts a solid red line border three pixels wide around the
 * owning PtzDriverDialog's driverList.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;
import java.awt.Color;

import javax.swing.BorderFactory;

final class ErrorBorderHandler extends Command
{
	private PtzDriverDialog owner;

// Constructors --------------------------------------------------------------

	ErrorBorderHandler(PtzDriverDialog owner, Object parent)
	{
		super(parent);
		
		this.owner = owner;
	}

// Command Methods -----------------------------------------------------------

	@Override
	protected final int handle(Object dialogObj)
	{
		// setBorder replaces whatever border the list had, so repeated calls do not stack borders.
		owner.driverList.setBorder(BorderFactory.createLineBorder(new Color(0xff, 0, 0), 3));

		return 0;
	}
}
