/*
 * Passes each action event, with the DialogController given at construction, to DialogController's
 * static access$100 hook.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelActionListener implements ActionListener
{
	private DialogController owner;

	CancelActionListener(DialogController dc)
	{
		owner = dc;
	}

	public final void actionPerformed(ActionEvent e)
	{
		DialogController.access$100(owner, e);
	}

}
