package com.aldaza.ui;

import com.aldaza.codec.Command;
import javax.swing.SwingUtilities;

final class UsernameWarningHandler extends Command
{
	final UserAccountDialog owner;

// Constructors --------------------------------------------------------------

	UsernameWarningHandler(UserAccountDialog owner, Object parent)
	{
		super(parent);
		
		this.owner = owner;
	}

// Command Methods -----------------------------------------------------------

	@Override
	protected final int handle(Object messageDialogObj)
	{
		// Focus setup is queued on the Swing event thread, so it runs after the current event has
		// finished.
		SwingUtilities.invokeLater(new SetupFocusTask(this));
		
		return 0;
	}
}
