/*
 * Passes each action event, with the DialogController given at construction, to DialogController's
 * static access$200 hook.
 */
package com.aldaza.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChangeHandler implements ActionListener
{
	private DialogController owner;

	ChangeHandler(DialogController dc)
	{
		owner = dc;
	}

	public final void actionPerformed(ActionEvent e)
	{
		DialogController.access$200(owner, e);
	}

}
