/*
 * Command run once a local PTZ file has been added: it clears the active transfer on session3,
 * shows an information dialog saying so, and hides the owning PtzDriverDialog.
 */
package com.aldaza.ui;

import com.aldaza.codec.Command;

final class LocalPtzFileAddedHandler extends Command
{
	private PtzDriverDialog owner;

// Constructors --------------------------------------------------------------

	LocalPtzFileAddedHandler(PtzDriverDialog owner, Object parent)
	{
		super(parent);
		
		this.owner = owner;
	}

// Command Methods -----------------------------------------------------------

	@Override
	protected final int handle()
	{
		owner.session3.activeTransfer = null;
		
		MessageDialog dialog = new MessageDialog(owner.session, owner.bundle.getString("information"), 
			owner.bundle.getString("local_ptz_file_added"), null);
		
		owner.session.dialogs.show(dialog);
		owner.setVisible(false);
		
		return 0;
	}
}
