package com.aldaza.ui;

import com.aldaza.codec.Command;

/**
 * Runs when the setting the progress dialog waits on is answered or cancelled, and hides the
 * dialog, the same way HideOwnerTask closes a WaitDialog.
 */
final class ProgressCommand extends Command
{
	private ProgressDialog owner;

	ProgressCommand(ProgressDialog dialog, Object source)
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
