package com.aldaza.ui3;

import com.aldaza.ui.ConfirmDialog;

/**
 * Acts on the answer to the associate-switch warning: a confirmed answer accepts the security
 * switch dialog and closes it, any other answer leaves it open.
 */
final class AssociateConfirmTask extends com.aldaza.codec.Command
{
	private SecuritySwitchDialog owner;

	AssociateConfirmTask(SecuritySwitchDialog owner, Object source)
	{
		super(source);
		this.owner = owner;
	}

	@Override
	protected final int handle(Object context)
	{
		ConfirmDialog dialog = (ConfirmDialog) context;
		if (dialog.isConfirmed() && this.owner.onConfirmAssociate(true))
		{
			this.owner.setVisible(false);
		}
		return 0;
	}
}
