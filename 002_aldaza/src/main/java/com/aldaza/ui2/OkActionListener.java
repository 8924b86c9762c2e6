/*
 * Passes each action event, with the DialogController given at construction, to DialogController's
 * static access$000 hook.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class OkActionListener implements ActionListener
{
	private DialogController owner;

	OkActionListener(DialogController dc)
	{
		owner = dc;
	}

	public final void actionPerformed(ActionEvent e)
	{
		DialogController.access$000(owner, e);
	}

}
