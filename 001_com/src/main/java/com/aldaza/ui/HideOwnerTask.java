/*
 * A Command that, when handled, hides the WaitDialog given at construction and returns 0, ignoring
 * both handle arguments.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;

final class HideOwnerTask extends Command
{
	private WaitDialog owner;

	HideOwnerTask(WaitDialog dialog, Object source)
	{
		super(source);
		owner = dialog;
	}

	@Override
	protected final int handle(Object source, Object session)
	{
		owner.setVisible(false);
		return 0;
	}
}
